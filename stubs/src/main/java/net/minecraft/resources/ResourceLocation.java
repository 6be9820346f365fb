// Stands in for the game's ResourceLocation.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path)
{
    private static final String VALID = "([a-z0-9_.-]*:)?[a-z0-9_./-]*";

    public static ResourceLocation parse(String id)
    {
        int colon = id.indexOf(':');
        if (!id.matches(VALID))
        {
            throw new IllegalArgumentException(id);
        }
        return colon < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    public static ResourceLocation tryParse(String id)
    {
        return id.matches(VALID) ? parse(id) : null;
    }

    @Override
    public String toString()
    {
        return namespace + ":" + path;
    }
}
