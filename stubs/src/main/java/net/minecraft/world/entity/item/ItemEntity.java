// Stands in for the game's ItemEntity: a stack lying in a level.
package net.minecraft.world.entity.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record ItemEntity(Level level, ItemStack stack)
{
    public ItemStack m_32055_()
    {
        return stack;
    }
}
