// Stands in for the game's ResourceLocation.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path)
{
    /**
     * Throws IllegalArgumentException, where the game throws its ResourceLocationException.
     */
    public static ResourceLocation parse(String id)
    {
        ResourceLocation location = tryParse(id);
        if (location == null)
        {
            throw new IllegalArgumentException(id);
        }
        return location;
    }

    public static ResourceLocation tryParse(String id)
    {
        int colon = id.indexOf(':');
        return !id.matches("([a-z0-9_.-]*:)?[a-z0-9_./-]*") ? null
                : colon < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString()
    {
        return namespace + ":" + path;
    }
}
