// Stand-in for Minecraft 1.20.1.
package net.minecraft.world;

import net.minecraft.world.item.*;

public interface Container {
    ItemStack m_8020_(int slot);

    int m_6643_();

    void m_6836_(int slot, ItemStack stack);
}
