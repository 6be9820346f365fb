// Stands in for the game's Inventory: the 36 main slots.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory
{
    private final ItemStack[] items = new ItemStack[36];
    public int selected;

    public Inventory()
    {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int m_6643_()
    {
        return items.length;
    }

    public ItemStack m_8020_(int slot)
    {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack)
    {
        items[slot] = stack;
    }

    public int m_18947_(Item item)
    {
        return Arrays.stream(items).filter(stack -> stack.m_41720_() == item).mapToInt(ItemStack::m_41613_).sum();
    }

    /**
     * Fills matching stacks in slot order, then empty slots; the game first tries the selected
     * slot and the offhand.
     */
    public boolean add(ItemStack stack)
    {
        int max = stack.m_41720_().getMaxStackSize();
        for (int slot = 0; slot < items.length && !stack.isEmpty(); slot++)
        {
            ItemStack held = items[slot];
            if (!held.isEmpty() && held.m_41720_() == stack.m_41720_() && String.valueOf(held.getTag()).equals(String.valueOf(stack.getTag())))
            {
                int moved = Math.max(0, Math.min(stack.m_41613_(), max - held.m_41613_()));
                // A negative shrink grows the held stack.
                held.m_41774_(-moved);
                stack.m_41774_(moved);
            }
        }
        for (int slot = 0; slot < items.length && !stack.isEmpty(); slot++)
        {
            if (items[slot].isEmpty())
            {
                items[slot] = stack.copyWithCount(Math.min(stack.m_41613_(), max));
                stack.m_41774_(items[slot].m_41613_());
            }
        }
        return stack.isEmpty();
    }
}
