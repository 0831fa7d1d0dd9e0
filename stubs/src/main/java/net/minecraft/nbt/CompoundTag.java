// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128405_(String key, int value) { values.put(key, value); }
    /**
     * Reads only stored ints, where the game's compound reads any stored number.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Integer value ? value : 0; }
    public Tag m_128365_(String key, Tag tag) { return values.put(key, tag) instanceof Tag old ? old : null; }
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public Set<String> m_128431_() { return values.keySet(); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public void m_128385_(String key, int[] value) { values.put(key, value.clone()); }
    public int[] m_128465_(String key) { return values.get(key) instanceof int[] value ? value.clone() : new int[0]; }
}
