// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.*;

public class InventoryMenu extends RecipeBookMenu {
    /**
     * Only the result and the 2 by 2 grid, without the armor, inventory and offhand slots
     * Minecraft adds.
     */
    public InventoryMenu(Player owner) { super(owner, 2); }
}
