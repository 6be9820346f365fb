/*
 * When a server player dies, folds everything they would drop plus their experience into pouch
 * data and queues it on their capability instead of dropping it. Pouches they already carried are
 * unpacked to their inner data and queued as separate entries, so pouches never nest. Both
 * handlers use lowest priority, so other handlers see and change the drops first.
 */
package solvarel.soulpouches.event;

import solvarel.soulpouches.Util;
import solvarel.soulpouches.capability.SoulstoneCapabilityProvider;
import solvarel.soulpouches.registry.ItemRegistry;

import java.util.ArrayList;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PlayerDeathDropsHandler
{
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void handlePlayerExperienceDrop(LivingExperienceDropEvent event)
    {
        if (event.getEntity() instanceof ServerPlayer)
        {
            // The experience is kept in the pouch by handlePlayerItemDrops, so the orb drop is
            // cancelled to avoid handing it out twice.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void handlePlayerItemDrops(LivingDropsEvent event)
    {
        if (event.getEntity() instanceof ServerPlayer player)
        {
            player.getCapability(SoulstoneCapabilityProvider.SOULSTONE_CAPABILITY).ifPresent(cap -> {
                ArrayList<CompoundTag> pouches = new ArrayList<>();
                ListTag itemsListTag = new ListTag();

                for (ItemEntity entity : event.getDrops())
                {
                    ItemStack item = entity.m_32055_();

                    if (item.m_41720_() == ItemRegistry.SOUL_POUCH.get())
                    {
                        // Only the tag under SOUL_POUCH_TAG is kept, so an old pouch is reissued
                        // as its own pouch on respawn instead of being stored inside the new one.
                        pouches.add(item.m_41784_().m_128469_(Util.SOUL_POUCH_TAG));
                    }
                    else
                    {
                        CompoundTag savedItem = new CompoundTag();
                        item.m_41739_(savedItem);
                        itemsListTag.add(savedItem);
                    }
                }

                // Skips creating a pouch when the player had no non-pouch items and no levels or
                // progress. Earlier pouches are still queued.
                if (!itemsListTag.isEmpty() || player.f_36078_ > 0 || player.f_36080_ > 0) {
                    // Create new Soul Pouch data if the player held any items or experience
                    CompoundTag newPouchTag = new CompoundTag();

                    // Written before the loop below counts f_36078_ down to zero.
                    newPouchTag.m_128405_(Util.XP_LEVELS_TAG, player.f_36078_);
                    // f_36079_ is not lowered when levels are spent, so the points are counted from
                    // the progress and each level held, as f_36078_ counts down to zero.
                    int totalXP = Math.round(player.f_36080_ * player.m_36323_());
                    // Example: with f_36078_ at 2, the progress share uses m_36323_() read at 2,
                    // then the loop adds m_36323_() read at 1 and then at 0.
                    while (player.f_36078_ > 0)
                    {
                        player.f_36078_--;
                        totalXP += player.m_36323_();
                    }
                    newPouchTag.m_128405_(Util.TOTAL_XP_TAG, totalXP);
                    // The counters are zeroed only after their value is saved in the pouch tag.
                    player.f_36079_ = 0;
                    player.f_36078_ = 0;
                    player.f_36080_ = 0;

                    newPouchTag.m_128365_(Util.ITEMS_LIST_TAG, itemsListTag);
                    pouches.add(newPouchTag);
                }

                for (CompoundTag pouch : pouches)
                {
                    cap.addNewSoulstone(pouch);
                }

                // Cancelling keeps every drop out of the world; it only runs when the capability
                // is present, otherwise the drops fall as usual.
                event.setCanceled(true);
            });
        }
    }
}
