// Stands in for the game's StatType, and its Stat: equal for the same type and value.
package net.minecraft.stats;

public record StatType<T>(String name)
{
    public Stat<T> m_12902_(T value)
    {
        return new Stat<>(name, value);
    }

    public record Stat<T>(String type, T value)
    {
    }
}
