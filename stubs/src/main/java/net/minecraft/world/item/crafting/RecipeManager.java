// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.registries.*;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    public RecipeManager() {
        for (String[] row : ForgeRegistries.data("recipe")) {
            ResourceLocation id = new ResourceLocation(row[1]);
            ItemStack result = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(row[2])), Integer.parseInt(row[3]));
            recipes.put(id, new ShapelessRecipe(id, result, Arrays.stream(row, 4, row.length)
                .map(item -> ForgeRegistries.ITEMS.getValue(new ResourceLocation(item))).toList()));
        }
    }

    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) { return Optional.ofNullable(recipes.get(id)); }
    // Every recipe here is a crafting recipe, so the type only fixes the result's type
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return recipes.values().stream()
            .map(recipe -> (T) recipe)
            .filter(recipe -> recipe.m_5818_(container, level))
            .findFirst();
    }
}
