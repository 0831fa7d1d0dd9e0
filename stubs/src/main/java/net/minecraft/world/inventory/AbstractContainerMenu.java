// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.world.*;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    public Slot m_38853_(int index) { return f_38839_.get(index); }
    /**
     * Empty here; in Minecraft this pushes changed slots to the menu's listeners.
     */
    public void m_38946_() { }
    public void m_6199_(Container container) { }
}
