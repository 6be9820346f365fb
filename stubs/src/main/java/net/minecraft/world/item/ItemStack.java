// Stands in for the game's ItemStack.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack
{
    private static final Item AIR = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", "air"));
    public static final ItemStack EMPTY = new ItemStack(AIR, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item)
    {
        this(item, 1);
    }

    public ItemStack(Item item, int count)
    {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty()
    {
        return count <= 0 || item == AIR;
    }

    public Item m_41720_()
    {
        return isEmpty() ? AIR : item;
    }

    public int m_41613_()
    {
        return isEmpty() ? 0 : count;
    }

    public void m_41774_(int amount)
    {
        count -= amount;
    }

    public ItemStack copyWithCount(int count)
    {
        // The copy shares this stack's tag object and is made even from an empty stack; the game
        // gives the copy its own copy of the tag and returns the empty stack for an empty one.
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag;
        return copy;
    }

    public CompoundTag getTag()
    {
        return tag;
    }

    public CompoundTag m_41784_()
    {
        if (tag == null)
        {
            tag = new CompoundTag();
        }
        return tag;
    }

    public CompoundTag m_41739_(CompoundTag saved)
    {
        saved.putString("id", String.valueOf(m_41720_()));
        saved.m_128405_("Count", m_41613_());
        if (tag != null)
        {
            saved.m_128365_("tag", tag);
        }
        return saved;
    }

    public static ItemStack m_41712_(CompoundTag saved)
    {
        Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(saved.getString("id")));
        if (item == null)
        {
            return EMPTY;
        }
        ItemStack stack = new ItemStack(item, saved.m_128451_("Count"));
        stack.tag = saved.get("tag") instanceof CompoundTag tag ? tag : null;
        return stack;
    }

    @Override
    public String toString()
    {
        return m_41613_() + " " + m_41720_() + (tag == null ? "" : " " + tag);
    }
}
