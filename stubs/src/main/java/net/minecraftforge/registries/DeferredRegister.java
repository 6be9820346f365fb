// Stands in for Forge's DeferredRegister.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.ForgeRegistries.ForgeRegistry;

public class DeferredRegister<T>
{
    private final ForgeRegistry<T> registry;
    private final String namespace;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ForgeRegistry<T> registry, String namespace)
    {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ForgeRegistry<T> registry, String namespace)
    {
        return new DeferredRegister<>(registry, namespace);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier)
    {
        // A repeated name is not refused here, unlike Forge, which throws; the later entry
        // replaces the earlier one in the registry.
        RegistryObject<I> object = new RegistryObject<>(name);
        entries.put((RegistryObject<T>) object, supplier);
        return object;
    }

    public void register(IEventBus bus)
    {
        bus.addListener(RegisterEvent.class, event -> entries.forEach((object, supplier) ->
        {
            object.value = supplier.get();
            registry.register(new ResourceLocation(namespace, object.name), object.value);
        }));
    }
}
