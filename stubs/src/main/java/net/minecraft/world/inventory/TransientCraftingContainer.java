// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.world.item.*;

public class TransientCraftingContainer implements CraftingContainer {
    private final ItemStack[] items;
    private final AbstractContainerMenu menu;

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        this.menu = menu;
        items = new ItemStack[width * height];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public ItemStack m_8020_(int slot) { return items[slot]; }
    @Override
    public int m_6643_() { return items.length; }
    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
        menu.m_6199_(this);
    }
}
