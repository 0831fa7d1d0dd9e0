// Stand-in for Minecraft 1.20.1.
package net.minecraft.server;

import net.minecraft.world.scores.*;

/**
 * Empty, unlike the game's, which sends score changes to players.
 */
public class ServerScoreboard extends Scoreboard { }
