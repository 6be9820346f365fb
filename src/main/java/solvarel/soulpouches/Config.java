/*
 * Declares the server config for Soul Pouch recovery and derives from it whether recovery costs
 * levels or an item, and which item. Both helpers read the values through get() on every call, so
 * the spec must be loaded before they run.
 */
package solvarel.soulpouches;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.ForgeRegistries;

public class Config
{
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * An empty value is the only case treated as experience mode; any other text goes through item
     * lookup in getRecoveryItem and may resolve to null.
     */
    public static final ForgeConfigSpec.ConfigValue<String> SOUL_POUCH_RECOVERY_ITEM_ID =
            BUILDER.comment("The item required to unlock Soul Pouches",
                            "Type in the item's registry name (e.g. minecraft:diamond)",
                            "Leave blank to use experience levels instead",
                            "You must restart the game for changes to take effect")
                   .worldRestart()
                   .define("soulPouchRecoveryItem", "minecraft:diamond");

    /**
     * The lower bound of 0 rejects negative costs, and 0 makes recovery free whichever cost type
     * is configured.
     */
    public static final ForgeConfigSpec.IntValue SOUL_POUCH_RECOVERY_COST =
            BUILDER.comment("The quantity of the item or number of experience levels (based on the recovery item setting) required to unlock a Soul Pouch",
                            "Leave at 0 if recovery should be free",
                            "You must restart the game for changes to take effect")
                   .defineInRange("soulPouchRecoveryCost", 1, 0, Integer.MAX_VALUE);

    /**
     * Built after both fields so the spec contains both values, since static fields initialise in
     * textual order.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    public static boolean usesExperienceForRecovery()
    {
        return SOUL_POUCH_RECOVERY_ITEM_ID.get().isEmpty();
    }

    public static Item getRecoveryItem()
    {
        ResourceLocation location = ResourceLocation.tryParse(SOUL_POUCH_RECOVERY_ITEM_ID.get());

        // Returns null rather than a registry fallback when the id is malformed or isn't registered.
        // Callers treat null as an invalid setting.
        if (location == null || !ForgeRegistries.ITEMS.containsKey(location))
        {
            return null;
        }
        else
        {
            return ForgeRegistries.ITEMS.getValue(location);
        }
    }
}
