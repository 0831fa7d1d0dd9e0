package net.bv.skills.reward;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Runs a server command with {player} replaced by the player's name.
 */
public class CommandReward implements SkillReward {
    private final String command;
    private final String name;
    private final boolean runAsConsole;

    public CommandReward(String command, String name, boolean runAsConsole) {
        this.command = command;
        this.name = name;
        this.runAsConsole = runAsConsole;
    }

    @Override
    public void apply(Player player, String skillId, int level) {
        // Nothing runs for a player that is not a ServerPlayer. Each apply runs the command again,
        // with every {player} replaced.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        // Run as the player, the command has only that player's permission level.
        serverPlayer.f_8924_.m_129892_().m_230957_(runAsConsole ? serverPlayer.f_8924_.m_129893_() : serverPlayer.m_20203_(),
            command.replace("{player}", serverPlayer.m_6302_()));
    }

    @Override
    public RewardType getType() {
        return RewardType.COMMAND;
    }

    @Override
    public String getDescription() {
        return "Command: " + name;
    }
}
