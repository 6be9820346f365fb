// Stands in for Forge's LivingDropsEvent.
package net.minecraftforge.event.entity.living;

import java.util.Collection;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;

public class LivingDropsEvent extends LivingEvent
{
    private final Collection<ItemEntity> drops;

    /**
     * Forge's event also carries the damage source, looting level and a recently-hit flag.
     */
    public LivingDropsEvent(Entity entity, Collection<ItemEntity> drops)
    {
        super(entity);
        this.drops = drops;
    }

    public Collection<ItemEntity> getDrops()
    {
        return drops;
    }
}
