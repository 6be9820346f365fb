// Stands in for Forge's LivingExperienceDropEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Entity;

public class LivingExperienceDropEvent extends LivingEvent
{
    /**
     * Carries no experience amount, unlike Forge's.
     */
    public LivingExperienceDropEvent(Entity entity)
    {
        super(entity);
    }
}
