// Stands in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ForgeRegistries
{
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();

    static
    {
        // A few of the game's own items; air is the empty stack's, diamond the config's default.
        for (String name : new String[] { "air", "diamond", "dirt", "stone" })
        {
            ITEMS.register(new ResourceLocation("minecraft", name), new Item(new Item.Properties()));
        }
    }

    public static class ForgeRegistry<V>
    {
        private final Map<ResourceLocation, V> entries = new HashMap<>();

        public void register(ResourceLocation key, V value)
        {
            entries.put(key, value);
        }

        public boolean containsKey(ResourceLocation key)
        {
            return entries.containsKey(key);
        }

        /**
         * An unknown key gives null here, where Forge's item registry gives air.
         */
        public V getValue(ResourceLocation key)
        {
            return entries.get(key);
        }

        /**
         * An unknown item gives null, where Forge's gives the default key.
         */
        public ResourceLocation getKey(V value)
        {
            return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
        }
    }
}
