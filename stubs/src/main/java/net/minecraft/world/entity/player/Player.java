// Stands in for the game's Player.
package net.minecraft.world.entity.player;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.stats.StatType.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity
{
    public int f_36078_;
    public int f_36079_;
    public float f_36080_;
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory();
    public final Map<Stat<?>, Integer> stats = new LinkedHashMap<>();

    public Player(Level level)
    {
        super(level);
    }

    public Abilities m_150110_()
    {
        return abilities;
    }

    public Inventory m_150109_()
    {
        return inventory;
    }

    public ItemStack m_21120_(InteractionHand hand)
    {
        return inventory.m_8020_(inventory.selected);
    }

    public boolean m_36356_(ItemStack stack)
    {
        return inventory.add(stack);
    }

    public ItemEntity m_36176_(ItemStack stack, boolean traceItem)
    {
        ItemEntity entity = new ItemEntity(m_9236_(), stack);
        m_9236_().groundItems.add(entity);
        return entity;
    }

    /**
     * Only gains are handled: negative points lower the total and the stored fraction but never a
     * level, whereas the game drops levels and keeps the total at zero or above.
     */
    public void m_6756_(int points)
    {
        f_36079_ += points;
        int intoLevel = Math.round(f_36080_ * m_36323_()) + points;
        while (intoLevel >= m_36323_())
        {
            intoLevel -= m_36323_();
            f_36078_++;
        }
        f_36080_ = (float) intoLevel / m_36323_();
    }

    public void m_6749_(int levels)
    {
        f_36078_ += levels;
        if (f_36078_ < 0)
        {
            f_36078_ = 0;
            f_36079_ = 0;
            f_36080_ = 0;
        }
    }

    public int m_36323_()
    {
        return f_36078_ >= 30 ? 9 * f_36078_ - 158 : f_36078_ >= 15 ? 5 * f_36078_ - 38 : 2 * f_36078_ + 7;
    }

    public void m_36246_(Stat<?> stat)
    {
        stats.merge(stat, 1, Integer::sum);
    }

    public static class Abilities
    {
        public boolean f_35937_;
    }
}
