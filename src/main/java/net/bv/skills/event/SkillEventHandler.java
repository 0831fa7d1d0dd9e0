/*
 * Awards XP when a server player breaks a block: every registered skill whose block_xp lists the
 * block's id gains that XP. A skill that gains levels triggers rewards, a chat line and a full
 * sync packet. Break events for players that are not ServerPlayer are ignored.
 */
package net.bv.skills.event;

import net.bv.skills.capability.SkillCapabilityProvider;
import net.bv.skills.network.NetworkHandler;
import net.bv.skills.network.SkillSyncPacket;
import net.bv.skills.reward.RewardManager;
import net.bv.skills.skill.Skill;
import net.bv.skills.skill.SkillRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Gives skill XP for broken blocks and hands out level rewards when a skill levels up.
 */
public class SkillEventHandler {
    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player)) {
            return;
        }

        // The broken block's registry key as a string, the form that the skills' block_xp keys are
        // matched against.
        String blockId = ForgeRegistries.BLOCKS.getKey(event.getState().m_60734_()).toString();
        player.getCapability(SkillCapabilityProvider.PLAYER_SKILLS).ifPresent(skills -> {
            for (Skill skill : SkillRegistry.getAllSkills()) {
                int xp = skill.getBlockXp(blockId);
                if (xp <= 0) {
                    continue;
                }

                String skillId = skill.getId();
                // The level is read before and after addXp because addXp updates it; the
                // difference is what was just gained.
                int oldLevel = skills.getLevel(skillId);
                skills.addXp(skillId, xp);
                int newLevel = skills.getLevel(skillId);
                // With no level gained there are no rewards, message or sync, so the client's copy
                // is refreshed only on a level-up.
                if (newLevel <= oldLevel) {
                    continue;
                }

                // One break can pass several levels, so each one reached gets its rewards, in order.
                for (int level = oldLevel + 1; level <= newLevel; level++) {
                    // Going from level 1 to level 3 applies level 2 and then level 3.
                    RewardManager.applyLevelRewards(player, skillId, level);
                }
                player.m_213846_(Component.m_237113_("§6§l[Level Up] §e" + skill.getName() + " §7is now level §a" + newLevel));
                NetworkHandler.sendToPlayer(new SkillSyncPacket(skills.getAllSkillXp(), skills.getAllSkillLevels(),
                    skills.getAllEnchantmentBuffs(), skills.getAllAbilities()), player);
            }
        });
    }
}
