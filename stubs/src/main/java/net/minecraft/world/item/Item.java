// Stands in for the game's Item.
package net.minecraft.world.item;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item
{
    private final int maxStackSize;

    public Item(Properties properties)
    {
        this.maxStackSize = properties.maxStackSize;
    }

    public int getMaxStackSize()
    {
        return maxStackSize;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand)
    {
        return InteractionResultHolder.pass(player.m_21120_(hand));
    }

    public Optional<TooltipComponent> m_142422_(ItemStack stack)
    {
        return Optional.empty();
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag)
    {
    }

    public Component m_41466_()
    {
        return Component.m_237110_("item." + toString().replace(':', '.'));
    }

    @Override
    public String toString()
    {
        return String.valueOf(ForgeRegistries.ITEMS.getKey(this));
    }

    /**
     * The game's Properties hold many more settings; here only the stack size is kept, with the
     * game's default of 64.
     */
    public static class Properties
    {
        private int maxStackSize = 64;

        public Properties m_41487_(int maxStackSize)
        {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }
}
