// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

// Every recipe here is matched shapeless: the grid holds exactly the ingredients, in any slots
public class ShapelessRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final ItemStack result;
    private final List<Item> ingredients;

    public ShapelessRecipe(ResourceLocation id, ItemStack result, List<Item> ingredients) {
        this.id = id;
        this.result = result;
        this.ingredients = ingredients;
    }

    @Override
    public boolean m_5818_(CraftingContainer grid, Level level) {
        List<Item> missing = new ArrayList<>(ingredients);
        for (int i = 0; i < grid.m_6643_(); i++) {
            ItemStack stack = grid.m_8020_(i);
            // Ingredients are single items compared by identity, where Minecraft's ingredients may
            // accept several items or a tag.
            if (!stack.m_41619_() && !missing.remove(stack.m_41720_())) { return false; }
        }
        return missing.isEmpty();
    }

    @Override
    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess registryAccess) { return result.m_41777_(); }
    @Override
    public ResourceLocation m_6423_() { return id; }
}
