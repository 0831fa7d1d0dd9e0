// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.*;

public class CraftingMenu extends RecipeBookMenu {
    /**
     * Holds only the result and the 3 by 3 grid; Minecraft's menu also adds the player's inventory
     * slots.
     */
    public CraftingMenu(Player player) { super(player, 3); }
}
