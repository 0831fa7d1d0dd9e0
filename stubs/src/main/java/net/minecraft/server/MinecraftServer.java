// Stand-in for Minecraft 1.20.1.
package net.minecraft.server;

import java.io.*;

import net.minecraft.commands.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.players.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;

public class MinecraftServer implements CommandSource {
    public final PrintStream out;
    /**
     * One level shared by every entity and lookup here, where Minecraft's server keeps one level
     * per dimension.
     */
    public final Level level = new Level(this);
    private final Commands commands = new Commands();
    private final PlayerList playerList = new PlayerList();
    private final RecipeManager recipeManager = new RecipeManager();
    private final GameRules gameRules = new GameRules();
    private final ServerScoreboard scoreboard = new ServerScoreboard();

    public MinecraftServer(PrintStream out) { this.out = out; }
    public Commands m_129892_() { return commands; }
    public CommandSourceStack m_129893_() { return new CommandSourceStack(this, 4, "Server", this); }
    public PlayerList m_6846_() { return playerList; }
    public RecipeManager m_129894_() { return recipeManager; }
    public GameRules m_129900_() { return gameRules; }
    public ServerScoreboard m_129896_() { return scoreboard; }
    @Override
    public void m_213846_(Component message) { out.println(message.getString()); }
}
