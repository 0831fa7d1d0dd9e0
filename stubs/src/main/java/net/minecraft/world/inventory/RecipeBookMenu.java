// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;

// The result slot 0 and the square grid from slot 1 that the crafting table and the inventory share
public abstract class RecipeBookMenu extends AbstractContainerMenu {
    private final CraftingContainer craftSlots;
    private final ResultContainer resultSlots = new ResultContainer();
    private final Player player;

    protected RecipeBookMenu(Player player, int size) {
        this.player = player;
        craftSlots = new TransientCraftingContainer(this, size, size);
        m_38897_(new Slot(resultSlots, 0));
        for (int i = 0; i < size * size; i++) {
            m_38897_(new Slot(craftSlots, i));
        }
    }

    @Override
    public void m_6199_(Container container) {
        Level level = player.m_9236_();
        // Recomputed on each grid change with no check that the player may use the recipe, which
        // Minecraft makes before showing a result.
        resultSlots.m_6836_(0, level.m_7465_().m_44015_(RecipeType.f_44107_, craftSlots, level)
            .map(recipe -> recipe.m_5874_(craftSlots, null))
            .orElse(ItemStack.f_41583_));
    }
}
