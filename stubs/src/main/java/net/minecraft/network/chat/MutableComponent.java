// Stands in for the game's MutableComponent: a translated text, in en_us.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component
{
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String key, Object[] args)
    {
        this.key = key;
        this.args = args;
    }

    public static void loadLanguage(String namespace) throws IOException
    {
        try (InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json"))
        {
            if (in != null)
            {
                LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType()));
            }
        }
    }

    /**
     * Replaces the single stored style, whereas the game merges the formatting into the
     * component's existing style.
     */
    public MutableComponent m_130940_(ChatFormatting style)
    {
        this.style = style;
        return this;
    }

    @Override
    public ChatFormatting getStyle()
    {
        return style;
    }

    @Override
    public String getString()
    {
        // A key with no text stands for itself; the texts' %s and %1$s placeholders are Java's own.
        return String.format(LANGUAGE.getOrDefault(key, key), Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray());
    }
}
