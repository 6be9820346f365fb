// Stands in for Forge's event bus, the implementation behind IEventBus.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

public class EventBus implements IEventBus
{
    private record Listener(Class<?> type, EventPriority priority, Consumer<Event> action)
    {
    }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Class<?> subscriber)
    {
        for (Method method : subscriber.getDeclaredMethods())
        {
            SubscribeEvent subscription = method.getAnnotation(SubscribeEvent.class);
            if (subscription != null && Modifier.isStatic(method.getModifiers()))
            {
                // Unlike Forge, which rejects a method without exactly one Event parameter, this
                // takes the first parameter type unchecked.
                add(method.getParameterTypes()[0], subscription.priority(), event -> invoke(method, event));
            }
        }
    }

    @Override
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener)
    {
        add(eventType, EventPriority.NORMAL, event -> listener.accept(eventType.cast(event)));
    }

    @Override
    public boolean post(Event event)
    {
        for (Listener listener : listeners)
        {
            // Once canceled, no later listener runs here; Forge still calls listeners that ask to
            // receive canceled events.
            if (!event.isCanceled() && listener.type().isInstance(event))
            {
                listener.action().accept(event);
            }
        }
        return event.isCanceled();
    }

    private void add(Class<?> type, EventPriority priority, Consumer<Event> action)
    {
        listeners.add(new Listener(type, priority, action));
        // The sort is stable, so listeners of one priority keep the order they came in.
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    private static void invoke(Method method, Event event)
    {
        try
        {
            method.invoke(null, event);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e.getCause());
        }
    }
}
