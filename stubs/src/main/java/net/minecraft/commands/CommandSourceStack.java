// Stand-in for Minecraft 1.20.1.
package net.minecraft.commands;

import java.util.function.*;

import net.minecraft.network.chat.*;
import net.minecraft.server.*;

public class CommandSourceStack {
    private final CommandSource source;
    private final int permissionLevel;
    private final String textName;
    private final MinecraftServer server;

    public CommandSourceStack(CommandSource source, int permissionLevel, String textName, MinecraftServer server) {
        this.source = source;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.server = server;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }
    /**
     * broadcastToOps is ignored here, where the game also sends the message to operators when it
     * is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { source.m_213846_(message.get()); }
    public void m_81352_(Component message) { source.m_213846_(message); }
    public MinecraftServer m_81377_() { return server; }
    @Override
    public String toString() { return textName; }
}
