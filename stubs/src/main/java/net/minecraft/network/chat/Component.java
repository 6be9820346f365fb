// Stands in for the game's Component.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public interface Component
{
    static MutableComponent m_237110_(String key, Object... args)
    {
        return new MutableComponent(key, args);
    }

    String getString();

    ChatFormatting getStyle();
}
