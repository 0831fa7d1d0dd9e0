// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.item.*;

public class Inventory {
    /**
     * Only 36 main slots; Minecraft's inventory also keeps armor and offhand lists.
     */
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));

    public boolean m_36054_(ItemStack stack) {
        // Stacks of the same item fill first, then empty slots, 64 to a slot
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
                ItemStack slot = items.get(i);
                boolean fits = pass == 0 ? !slot.m_41619_() && slot.m_41720_() == stack.m_41720_() : slot.m_41619_();
                if (fits) {
                    if (pass == 1) {
                        slot = new ItemStack(stack.m_41720_(), 0);
                        items.set(i, slot);
                    }
                    // Every item stacks to 64 here, and tags are not compared; Minecraft uses each
                    // item's own stack limit.
                    int moved = Math.min(stack.m_41613_(), 64 - slot.m_41613_());
                    slot.m_41764_(slot.m_41613_() + moved);
                    stack.m_41764_(stack.m_41613_() - moved);
                }
            }
        }
        return stack.m_41619_();
    }
}
