/*
 * Holds the NBT keys shared by the death handler, the respawn handler and the pouch item, plus a
 * helper that gives a stack to a player.
 */
package solvarel.soulpouches;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Util
{
    public static final String SOUL_POUCH_TAG = "StoredInventory";
    public static final String XP_LEVELS_TAG = "XPLevel";
    public static final String TOTAL_XP_TAG = "XP";
    public static final String ITEMS_LIST_TAG = "Items";

    /**
     * m_36176_ is only called when m_36356_ returns false for the stack.
     */
    public static void addItemToPlayerInventory(Player player, ItemStack item)
    {
        if (!player.m_36356_(item))
        {
            player.m_36176_(item, false);
        }
    }
}
