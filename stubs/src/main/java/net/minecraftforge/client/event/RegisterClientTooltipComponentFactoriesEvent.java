// Stands in for Forge's RegisterClientTooltipComponentFactoriesEvent.
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraftforge.eventbus.api.Event;

public class RegisterClientTooltipComponentFactoriesEvent extends Event
{
    private final Map<Class<?>, Function<TooltipComponent, ClientTooltipComponent>> factories = new HashMap<>();

    public <T extends TooltipComponent> void register(Class<T> type, Function<? super T, ? extends ClientTooltipComponent> factory)
    {
        factories.put(type, data -> factory.apply((T) data));
    }

    public ClientTooltipComponent create(TooltipComponent data)
    {
        // Data with no factory gives null here, where the game throws on tooltip data it has no
        // factory for.
        return factories.containsKey(data.getClass()) ? factories.get(data.getClass()).apply(data) : null;
    }
}
