// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class Player extends Entity {
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;
    private final Inventory inventory = new Inventory();

    protected Player(Level level, String name, UUID uuid) {
        super(level, name, uuid);
        f_36095_ = new InventoryMenu(this);
        f_36096_ = f_36095_;
    }

    public Inventory m_150109_() { return inventory; }
    // Returns the dropped item entity in the game; here the drop is only printed
    public void m_36176_(ItemStack stack, boolean includeThrowerName) { level.server.out.println(m_6302_() + " dropped " + stack); }
    public abstract void m_5661_(Component message, boolean actionBar);
}
