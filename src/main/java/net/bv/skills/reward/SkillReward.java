package net.bv.skills.reward;

import net.minecraft.world.entity.player.Player;

/**
 * A reward given when a player reaches a skill level.
 */
public interface SkillReward {
    /**
     * level is the level just reached. Each level passed in one go gets its own call.
     */
    void apply(Player player, String skillId, int level);

    RewardType getType();

    String getDescription();

    // Persistent rewards are rebuilt from current levels on login, respawn and dimension change.
    default boolean isPersistent() {
        return false;
    }
}
