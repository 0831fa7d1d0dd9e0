/*
 * Registers /skills reload, which rereads the three settings files and the skill definitions,
 * brings each online player's levels and persistent rewards in line with them, and reports the
 * skill count.
 */
package net.bv.skills.command;

import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Path;

import net.bv.skills.SkillsMod;
import net.bv.skills.capability.SkillCapabilityProvider;
import net.bv.skills.config.FortuneBlockConfig;
import net.bv.skills.config.RecipeUnlockConfig;
import net.bv.skills.config.SkillEffectConfig;
import net.bv.skills.reward.RewardManager;
import net.bv.skills.skill.SkillRegistry;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * The /skills command, which only has reload.
 */
public class SkillCommands {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // reload is only offered to sources that pass the level-2 check in requires.
        dispatcher.register(Commands.m_82127_("skills")
            .then(Commands.m_82127_("reload")
                .requires(source -> source.m_6761_(2))
                .executes(context -> reload(context.getSource()))));
    }

    private static int reload(CommandSourceStack source) {
        Path configDir = FMLPaths.CONFIGDIR.get().resolve(SkillsMod.MOD_ID);
        RecipeUnlockConfig.load(configDir);
        FortuneBlockConfig.load(configDir);
        SkillEffectConfig.load(configDir);
        // Skills load after the settings files, and loadSkills also clears and re-registers
        // rewards, so the per-player rebuild below works from the new rewards.
        SkillRegistry.loadSkills();

        // An edited skill can change what a player's XP and levels are worth, so online players
        // are brought in line at once.
        for (ServerPlayer player : source.m_81377_().m_6846_().m_11314_()) {
            player.getCapability(SkillCapabilityProvider.PLAYER_SKILLS).ifPresent(skills -> skills.recalculateLevels());
            RewardManager.rebuildPersistentRewards(player);
        }

        // The count is both shown and returned as the command result; one bundled skill and no
        // extra files gives 1.
        int count = SkillRegistry.getAllSkills().size();
        source.m_288197_(() -> Component.m_237113_("§6§l[Skills] §aReloaded " + count + " skills"), true);
        return count;
    }
}
