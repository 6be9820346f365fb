// Stands in for the game's InteractionResultHolder.
package net.minecraft.world;

public record InteractionResultHolder<T>(InteractionResult result, T object)
{
    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide)
    {
        return new InteractionResultHolder<>(clientSide ? InteractionResult.SUCCESS : InteractionResult.CONSUME, object);
    }

    public static <T> InteractionResultHolder<T> m_19100_(T object)
    {
        return new InteractionResultHolder<>(InteractionResult.FAIL, object);
    }

    public static <T> InteractionResultHolder<T> pass(T object)
    {
        return new InteractionResultHolder<>(InteractionResult.PASS, object);
    }

    /**
     * Nested here and without CONSUME_PARTIAL, unlike the game's top-level enum.
     */
    public enum InteractionResult
    {
        SUCCESS, CONSUME, PASS, FAIL
    }
}
