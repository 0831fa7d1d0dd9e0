// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class ResultContainer implements Container {
    private ItemStack item = ItemStack.f_41583_;

    @Override
    public ItemStack m_8020_(int slot) { return item; }
    @Override
    public int m_6643_() { return 1; }
    @Override
    public void m_6836_(int slot, ItemStack stack) { item = stack; }
}
