// Stand-in for Forge 47.
package net.minecraftforge.registries;

import java.io.*;
import java.nio.charset.*;
import java.util.*;
import java.util.function.*;

import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new Registry<>(Block::new, "block");
    public static final IForgeRegistry<Item> ITEMS = new Registry<>(Item::new, "block", "item");

    public static List<String[]> data(String kind) {
        return new BufferedReader(new InputStreamReader(ForgeRegistries.class.getResourceAsStream("/stub-data.txt"), StandardCharsets.UTF_8))
            .lines().map(line -> line.trim().split("\\s+")).filter(row -> row[0].equals(kind)).toList();
    }

    private static class Registry<V> implements IForgeRegistry<V> {
        private final Map<ResourceLocation, V> values = new HashMap<>();
        private final Map<V, ResourceLocation> keys = new HashMap<>();

        /**
         * Entries come only from stub-data.txt rows, one new default object per row keyed by its
         * second column; Forge fills registries through registration events.
         */
        Registry(Supplier<V> factory, String... kinds) {
            for (String kind : kinds) {
                for (String[] row : data(kind)) {
                    V value = factory.get();
                    values.put(new ResourceLocation(row[1]), value);
                    keys.put(value, new ResourceLocation(row[1]));
                }
            }
        }

        @Override
        public boolean containsKey(ResourceLocation key) { return values.containsKey(key); }
        @Override
        public V getValue(ResourceLocation key) { return values.get(key); }
        @Override
        public ResourceLocation getKey(V value) { return keys.get(value); }
    }
}
