// Stands in for the game's CompoundTag; numbers and strings are kept as plain values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

public class CompoundTag implements Tag
{
    private final Map<String, Object> entries = new LinkedHashMap<>();

    /**
     * A number or string put into this tag gives null here, whereas the game's get returns its
     * number or string tag.
     */
    public Tag get(String key)
    {
        return entries.get(key) instanceof Tag tag ? tag : null;
    }

    public void m_128365_(String key, Tag tag)
    {
        entries.put(key, tag);
    }

    public CompoundTag m_128469_(String key)
    {
        return entries.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public ListTag m_128437_(String key, int type)
    {
        return entries.get(key) instanceof ListTag list && !list.isEmpty() && (list.get(0) instanceof CompoundTag ? 10 : 9) == type ? list : new ListTag();
    }

    public void m_128405_(String key, int value)
    {
        entries.put(key, value);
    }

    public int m_128451_(String key)
    {
        return entries.get(key) instanceof Number number ? number.intValue() : 0;
    }

    public void putString(String key, String value)
    {
        entries.put(key, value);
    }

    public String getString(String key)
    {
        return entries.get(key) instanceof String value ? value : "";
    }

    @Override
    public String toString()
    {
        StringJoiner text = new StringJoiner(",", "{", "}");
        entries.forEach((key, value) -> text.add(key + ":" + (value instanceof String ? "\"" + value + "\"" : value)));
        return text.toString();
    }
}
