// Stand-in for Minecraft 1.20.1.
package net.minecraft.network;

import java.nio.*;
import java.nio.charset.*;
import java.util.*;
import java.util.function.*;

// A fixed 64 KiB buffer, large enough for this mod's packets; flip() turns it from writing to reading
public class FriendlyByteBuf {
    private final ByteBuffer buffer = ByteBuffer.allocate(1 << 16);

    public FriendlyByteBuf flip() { buffer.flip(); return this; }
    public int readableBytes() { return buffer.remaining(); }
    /**
     * Writes four bytes, as the string and map lengths below also do, where the game writes a
     * variable-length int.
     */
    public FriendlyByteBuf m_130130_(int value) { buffer.putInt(value); return this; }
    public int m_130242_() { return buffer.getInt(); }
    public FriendlyByteBuf m_130070_(String value) {
        byte[] utf = value.getBytes(StandardCharsets.UTF_8);
        buffer.putInt(utf.length).put(utf);
        return this;
    }

    public String m_130277_() {
        byte[] utf = new byte[buffer.getInt()];
        buffer.get(utf);
        return new String(utf, StandardCharsets.UTF_8);
    }

    public <K, V> void m_236831_(Map<K, V> map, Writer<K> keyWriter, Writer<V> valueWriter) {
        m_130130_(map.size());
        map.forEach((key, value) -> {
            keyWriter.accept(this, key);
            valueWriter.accept(this, value);
        });
    }

    public <K, V> Map<K, V> m_236847_(Reader<K> keyReader, Reader<V> valueReader) {
        Map<K, V> map = new HashMap<>();
        for (int size = m_130242_(); size > 0; size--) {
            map.put(keyReader.apply(this), valueReader.apply(this));
        }
        return map;
    }

    @FunctionalInterface
    public interface Writer<T> extends BiConsumer<FriendlyByteBuf, T> { }
    @FunctionalInterface
    public interface Reader<T> extends Function<FriendlyByteBuf, T> { }
}
