// Stands in for Forge's LazyOptional.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class LazyOptional<T>
{
    private final Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier)
    {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier)
    {
        return new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty()
    {
        // Each call makes a new empty instance, where Forge hands back one shared empty instance.
        return new LazyOptional<>(null);
    }

    public <X> LazyOptional<X> cast()
    {
        return (LazyOptional<X>) this;
    }

    public boolean isPresent()
    {
        return supplier != null;
    }

    public void ifPresent(Consumer<? super T> consumer)
    {
        if (isPresent())
        {
            consumer.accept(orElseThrow(IllegalStateException::new));
        }
    }

    public <X extends Throwable> T orElseThrow(Supplier<? extends X> exceptionSupplier) throws X
    {
        if (supplier == null)
        {
            throw exceptionSupplier.get();
        }
        if (value == null)
        {
            value = supplier.get();
        }
        return value;
    }
}
