/*
 * Keeps a server player's skill state consistent around login, dimension change, respawn and
 * player cloning. The first three events each recalculate levels, rebuild persistent rewards
 * through `RewardManager`, and then push a full sync packet to that player. The clone handler
 * copies capability data from the old player object to the new one. At server start and at each
 * login, the limited-crafting game rule is turned on when both recipe-unlock config flags allow
 * it.
 */
package net.bv.skills.event;

import net.bv.skills.SkillsMod;
import net.bv.skills.capability.SkillCapabilityProvider;
import net.bv.skills.config.RecipeUnlockConfig;
import net.bv.skills.network.NetworkHandler;
import net.bv.skills.network.SkillSyncPacket;
import net.bv.skills.reward.RewardManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PlayerEventHandler {
    
    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        enforceLimitedCraftingIfConfigured(event.getServer());
    }

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // Enforcement is rechecked at every login, not only at server start. A rule switched
            // off after startup is therefore set again the next time someone joins.
            enforceLimitedCraftingIfConfigured(serverPlayer.f_8924_);
            serverPlayer.getCapability(SkillCapabilityProvider.PLAYER_SKILLS).ifPresent(skills -> {
                // Order matters: levels are recalculated first, then rewards rebuilt, then the
                // sync is sent. The packet thus carries the recalculated levels.
                skills.recalculateLevels();
            });
            
            RewardManager.rebuildPersistentRewards(serverPlayer);
            syncSkillsToClient(serverPlayer);
        }
    }

    @SubscribeEvent
    public void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(SkillCapabilityProvider.PLAYER_SKILLS).ifPresent(skills -> {
                skills.recalculateLevels();
            });
            
            RewardManager.rebuildPersistentRewards(serverPlayer);
            syncSkillsToClient(serverPlayer);
        }
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(SkillCapabilityProvider.PLAYER_SKILLS).ifPresent(skills -> {
                skills.recalculateLevels();
            });
            
            RewardManager.rebuildPersistentRewards(serverPlayer);
            syncSkillsToClient(serverPlayer);
        }
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Caps of the old player are invalidated by now; revive them to copy the data over
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(SkillCapabilityProvider.PLAYER_SKILLS).ifPresent(oldSkills -> {
            event.getEntity().getCapability(SkillCapabilityProvider.PLAYER_SKILLS).ifPresent(newSkills -> {
                newSkills.copyFrom(oldSkills);
            });
        });
        // Invalidating again after the copy returns the old player's capabilities to the state
        // they were in when this event arrived.
        event.getOriginal().invalidateCaps();
    }

    /**
     * Shared by the three handlers above. It sends XP, levels, enchantment buffs and abilities
     * together to just this player, and sends nothing if the capability is absent.
     */
    private void syncSkillsToClient(ServerPlayer player) {
        player.getCapability(SkillCapabilityProvider.PLAYER_SKILLS).ifPresent(skills -> {
            NetworkHandler.sendToPlayer(new SkillSyncPacket(skills.getAllSkillXp(), skills.getAllSkillLevels(), skills.getAllEnchantmentBuffs(), skills.getAllAbilities()), player);
        });
    }

    private void enforceLimitedCraftingIfConfigured(MinecraftServer server) {
        // Both flags must be true. Disabling recipe unlocks entirely also stops the game rule from
        // being forced.
        if (!RecipeUnlockConfig.recipeUnlocksEnabled()) {
            return;
        }

        if (!RecipeUnlockConfig.forceLimitedCraftingGamerule()) {
            return;
        }

        GameRules.BooleanValue rule = server.m_129900_().m_46170_(GameRules.f_46151_);
        // Returning early when the rule's current check passes means the rule is written and the
        // log line emitted only when a change is actually made.
        if (rule.m_46223_()) {
            return;
        }

        rule.m_46246_(true, server);
        if (RecipeUnlockConfig.logEnforcementActions()) {
            SkillsMod.LOGGER.info("BV Skills enabled doLimitedCrafting automatically because recipe unlock enforcement is active");
        }
    }
}
