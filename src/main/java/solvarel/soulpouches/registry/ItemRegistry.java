/*
 * Registers the pouch item in a deferred item register under the "soulpouches" namespace, and
 * register attaches that register to a mod event bus so the entry is created when item
 * registration runs.
 */
package solvarel.soulpouches.registry;

import solvarel.soulpouches.item.SoulPouchItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber
public class ItemRegistry {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "soulpouches");

    /**
     * The supplier runs only during registration, so the SoulPouchItem is built then rather than
     * when this class loads.
     */
    public static final RegistryObject<Item> SOUL_POUCH = ITEMS.register(
        "soul_pouch",
        () -> new SoulPouchItem(new Item.Properties().m_41487_(1))
    );

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
