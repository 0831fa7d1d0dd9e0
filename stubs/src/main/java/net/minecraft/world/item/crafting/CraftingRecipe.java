// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import net.minecraft.world.inventory.*;

public interface CraftingRecipe extends Recipe<CraftingContainer> { }
