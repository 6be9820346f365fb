// Stands in for the game's Entity, with Forge's capabilities on it.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class Entity implements ICapabilityProvider
{
    private final Level level;
    public final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    private boolean capabilitiesValid = true;

    public Entity(Level level)
    {
        this.level = level;
    }

    public Level m_9236_()
    {
        return level;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side)
    {
        for (ICapabilityProvider provider : capabilities.values())
        {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (capabilitiesValid && found.isPresent())
            {
                return found;
            }
        }
        return LazyOptional.empty();
    }

    /**
     * Only clears a flag that getCapability checks; the game's invalidation also runs the
     * listeners added when capabilities were attached.
     */
    public void invalidateCaps()
    {
        capabilitiesValid = false;
    }

    public void reviveCaps()
    {
        capabilitiesValid = true;
    }

    /**
     * Writes only the capabilities, whereas the game's save also writes position, motion and the
     * rest of the entity's data.
     */
    public CompoundTag save(CompoundTag saved)
    {
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((key, provider) ->
        {
            if (provider instanceof ICapabilitySerializable<?> serializable)
            {
                caps.m_128365_(key.toString(), serializable.serializeNBT());
            }
        });
        saved.m_128365_("ForgeCaps", caps);
        return saved;
    }

    public void load(CompoundTag saved)
    {
        CompoundTag caps = saved.m_128469_("ForgeCaps");
        capabilities.forEach((key, provider) ->
        {
            if (provider instanceof ICapabilitySerializable<?> && caps.get(key.toString()) != null)
            {
                ((ICapabilitySerializable<Tag>) provider).deserializeNBT(caps.get(key.toString()));
            }
        });
    }
}
