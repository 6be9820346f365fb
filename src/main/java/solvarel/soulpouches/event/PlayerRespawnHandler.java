/*
 * On respawn after death, turns each queued pouch data tag into a Soul Pouch stack and gives it to
 * the player, emptying the queue.
 */
package solvarel.soulpouches.event;

import solvarel.soulpouches.Util;
import solvarel.soulpouches.capability.SoulstoneCapabilityProvider;
import solvarel.soulpouches.registry.ItemRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PlayerRespawnHandler
{
    @SubscribeEvent
    public static void handlePlayerRespawn(PlayerEvent.PlayerRespawnEvent event)
    {
        // Only death respawns drain the queue; a respawn with isEndConquered true leaves it
        // untouched.
        if (!event.isEndConquered())
        {
            Player player = event.getEntity();

            player.getCapability(SoulstoneCapabilityProvider.SOULSTONE_CAPABILITY).ifPresent(cap -> {
                for (CompoundTag pouchTag : cap.retrieveAllSoulstoneTags())
                {
                    ItemStack soulPouch = new ItemStack(ItemRegistry.SOUL_POUCH.get());
                    // The saved tag goes under SOUL_POUCH_TAG, the key SoulPouchItem reads levels,
                    // total XP and items from.
                    soulPouch.m_41784_().m_128365_(Util.SOUL_POUCH_TAG, pouchTag);
                    Util.addItemToPlayerInventory(player, soulPouch);
                }
            });
        }
    }
}
