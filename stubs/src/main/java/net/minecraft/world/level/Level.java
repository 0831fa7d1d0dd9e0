// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level;

import net.minecraft.server.*;
import net.minecraft.world.item.crafting.*;

public class Level {
    public final MinecraftServer server;

    public Level(MinecraftServer server) { this.server = server; }
    /**
     * Always false here, where a client-side level in Minecraft gives true.
     */
    public boolean m_5776_() { return false; }
    public RecipeManager m_7465_() { return server.m_129894_(); }
}
