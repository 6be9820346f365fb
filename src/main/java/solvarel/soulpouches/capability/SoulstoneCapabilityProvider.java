/*
 * Attaches the pouch queue to server-side players, saves it as a list tag with the player data,
 * and carries it from the dead player to the respawned one. The clone handler drains the old queue
 * into the new one, so queued pouches survive death and wait for the respawn handler to turn them
 * into items.
 */
package solvarel.soulpouches.capability;

import solvarel.soulpouches.SoulPouchesMod;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber
public class SoulstoneCapabilityProvider implements ICapabilitySerializable<ListTag>
{
    public static final Capability<SoulstoneCapability> SOULSTONE_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});

    /**
     * The queue object is built on first resolve and then reused, so serializeNBT and
     * deserializeNBT work on the same instance the event handlers use.
     */
    private final LazyOptional<SoulstoneCapability> instance = LazyOptional.of(SoulstoneCapability::new);

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side)
    {
        // Returns the queue only for SOULSTONE_CAPABILITY; any other capability gets an empty
        // optional.
        return SoulstoneCapabilityProvider.SOULSTONE_CAPABILITY.orEmpty(cap, instance.cast());
    }

    @Override
    public ListTag serializeNBT()
    {
        ListTag tag = new ListTag();
        instance.orElseThrow(NullPointerException::new).writeToNBT(tag);

        return tag;
    }

    @Override
    public void deserializeNBT(ListTag nbt)
    {
        instance.orElseThrow(NullPointerException::new).readFromNBT(nbt);
    }

    @SubscribeEvent
    public static void copyToNewPlayer(PlayerEvent.Clone event) {
        if (event.isWasDeath()) {
            // The dead player's capabilities have been invalidated by this point; without reviving
            // them the lookup is empty and orElseThrow throws.
            event.getOriginal().reviveCaps();
            SoulstoneCapability originalCapability = event.getOriginal().getCapability(SOULSTONE_CAPABILITY).orElseThrow(NullPointerException::new);
            SoulstoneCapability newCapability = event.getEntity().getCapability(SOULSTONE_CAPABILITY).orElseThrow(NullPointerException::new);

            for (CompoundTag tag : originalCapability.retrieveAllSoulstoneTags())
            {
                newCapability.addNewSoulstone(tag);
            }
        }
    }

    @SubscribeEvent
    public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event)
    {
        // Client-side players get no queue, so the ifPresent calls in the handlers do nothing for
        // them.
        if (event.getObject() instanceof ServerPlayer) {
            event.addCapability(new ResourceLocation(SoulPouchesMod.MODID, "soulstones"), new SoulstoneCapabilityProvider());
        }
    }
}
