package solvarel.soulpouches.item;

import solvarel.soulpouches.Config;
import solvarel.soulpouches.Util;
import solvarel.soulpouches.tooltip.SoulPouchTooltip;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class SoulPouchItem extends Item
{
    public SoulPouchItem(Item.Properties properties)
    {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand)
    {
        ItemStack item = player.m_21120_(hand);

        // Contents are restored only after the cost has been paid. On failure the pouch is left
        // untouched.
        if (checkAndConsumeCost(player, Config.SOUL_POUCH_RECOVERY_COST.get()))
        {
            // The player is able to recover the contents of the Soul Pouch
            player.m_6756_(getTotalXP(item));

            for (ItemStack containedItem : this.collectItems(item))
            {
                Util.addItemToPlayerInventory(player, containedItem);
            }

            // Only one pouch is taken from a stack, so the rest of a stacked pouch stays intact.
            item.m_41774_(1);

            // Count the pouch as used in the player's statistics
            player.m_36246_(Stats.f_12982_.m_12902_(this));

            return InteractionResultHolder.m_19092_(item, level.m_5776_());
        }
        else
        {
            return InteractionResultHolder.m_19100_(item);
        }
    }

    private boolean checkAndConsumeCost(Player player, int cost)
    {
        // A cost of 0 or less skips both recovery modes, matching the free option in Config.
        if (player.m_150110_().f_35937_ || cost <= 0)
        {
            // The player has infinite resources in Creative or the cost is free
            return true;
        }
        else if (Config.usesExperienceForRecovery())
        {
            // The required cost will be experience levels
            return checkAndConsumeExperience(player, cost);
        }
        else
        {
            // The required cost will be some amount of a specific item
            return checkAndConsumeItem(player, cost);
        }
    }

    private boolean checkAndConsumeExperience(Player player, int cost)
    {
        // The check runs on both sides so they agree on the result. Only the server deducts, so
        // the levels are not removed twice.
        if (player.f_36078_ >= cost)
        {
            // The player has enough experience levels to unpack the pouch

            if (!player.m_9236_().f_46443_)
            {
                // Remove experience levels from the player on the server
                player.m_6749_(-cost);
            }

            return true;
        }
        else
        {
            // The player doesn't have enough levels
            return false;
        }
    }

    private boolean checkAndConsumeItem(Player player, int cost)
    {
        // Returns null for an unregistered id, and recovery then always fails.
        Item requiredItem = Config.getRecoveryItem();

        if (requiredItem == null)
        {
            // The item required to unlock Soul Pouches is not valid
            return false;
        }
        else
        {
            // Scan the player inventory for required items
            Inventory inventory = player.m_150109_();

            // The total is counted before anything is removed, so a shortfall never consumes a
            // partial amount.
            if (inventory.m_18947_(requiredItem) >= cost)
            {
                // Player has enough required items to unpack the pouch

                if (!player.m_9236_().m_5776_())
                {
                    // Track how many items still have to be consumed
                    int remainingRequiredItems = cost;

                    // Iterate over each of the items in the player's inventory
                    for (int i = 0; i < inventory.m_6643_(); ++i)
                    {
                        ItemStack currentStack = inventory.m_8020_(i);

                        if (currentStack.m_41720_() == requiredItem)
                        {
                            // Current stack is made up of the required items
                            int consumptionAmount = Math.min(remainingRequiredItems, currentStack.m_41613_());
                            currentStack.m_41774_(consumptionAmount);

                            // Remove this amount from the remaining required count
                            remainingRequiredItems -= consumptionAmount;
                        }

                        if (remainingRequiredItems <= 0)
                        {
                            break;
                        }
                    }

                    // This is unreachable while the earlier count and this loop agree on which
                    // items match.
                    if (remainingRequiredItems > 0)
                    {
                        throw new IllegalStateException("Soul Pouch failed to find required items");
                    }
                }

                return true;
            }
            else
            {
                // Player doesn't have enough items to unpack the pouch
                return false;
            }
        }
    }

    @Override
    public Optional<TooltipComponent> m_142422_(ItemStack item)
    {
        List<ItemStack> heldItems = this.collectItems(item);

        // An empty pouch falls back to the default tooltip image.
        if (!heldItems.isEmpty())
        {
            return Optional.of(new SoulPouchTooltip(heldItems));
        }

        return super.m_142422_(item);
    }

    @Override
    public void m_7373_(ItemStack item, @Nullable Level level, List<Component> tooltip, TooltipFlag tooltipFlag)
    {
        super.m_7373_(item, level, tooltip, tooltipFlag);

        // Display the number of experience levels contained in the pouch
        int xp = getXPLevels(item);

        if (xp > 0)
        {
            tooltip.add(Component.m_237110_("item.soulpouches.soul_pouch.tooltip_contained_levels", xp).m_130940_(ChatFormatting.GREEN));
        }

        // Display information about the cost to recover the pouch contents
        boolean usesExperience = Config.usesExperienceForRecovery();
        // Looked up even in experience mode. The result is used only when usesExperience is false.
        Item requiredItem = Config.getRecoveryItem();
        int requiredCount = Config.SOUL_POUCH_RECOVERY_COST.get();

        // No cost line is shown when recovery is free.
        if (requiredCount > 0)
        {
            if (usesExperience)
            {
                // Print a tooltip about the cost in experience levels
                tooltip.add(Component.m_237110_("item.soulpouches.soul_pouch.tooltip_experience", requiredCount).m_130940_(ChatFormatting.GOLD));
            }
            else if (requiredItem != null)
            {
                // Print a tooltip about the cost in items
                tooltip.add(Component.m_237110_("item.soulpouches.soul_pouch.tooltip_item", requiredItem.m_41466_(), requiredCount).m_130940_(ChatFormatting.GOLD));
            }
            else
            {
                // An invalid recovery item name was set
                tooltip.add(Component.m_237110_("item.soulpouches.soul_pouch.tooltip_error", Config.SOUL_POUCH_RECOVERY_ITEM_ID.get()).m_130940_(ChatFormatting.RED));
            }
        }
    }

    private int getXPLevels(ItemStack item)
    {
        CompoundTag tag = item.m_41784_().m_128469_(Util.SOUL_POUCH_TAG);
        return tag.m_128451_(Util.XP_LEVELS_TAG);
    }

    private int getTotalXP(ItemStack item)
    {
        CompoundTag tag = item.m_41784_().m_128469_(Util.SOUL_POUCH_TAG);
        return tag.m_128451_(Util.TOTAL_XP_TAG);
    }

    private List<ItemStack> collectItems(ItemStack item)
    {
        List<ItemStack> list = new ArrayList<>();
        CompoundTag tag = item.m_41784_().m_128469_(Util.SOUL_POUCH_TAG);
        // Type 10 selects compound entries. Entries of any other type are not returned.
        ListTag itemsList = tag.m_128437_(Util.ITEMS_LIST_TAG, 10);

        for (int i = 0; i < itemsList.size(); ++i)
        {
            list.add(ItemStack.m_41712_(itemsList.m_128728_(i)));
        }

        return list;
    }
}
