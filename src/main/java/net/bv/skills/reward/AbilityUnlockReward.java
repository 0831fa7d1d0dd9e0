/*
 * Grants an ability level when its skill level is reached, splitting a numeric suffix off the id
 * to get that level and storing it in PlayerSkills under the base id. Chat confirms each grant.
 */
package net.bv.skills.reward;

import net.bv.skills.capability.SkillCapabilityProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Unlocks an ability; an id ending in _N (vein_miner_2) unlocks level N of it.
 */
public class AbilityUnlockReward implements SkillReward {
    private final String name;
    private final String description;
    private final String baseAbilityId;
    private final int unlockLevel;

    public AbilityUnlockReward(String abilityId, String name, String description) {
        this.name = name;
        this.description = description;
        // "vein_miner_2" splits at the last underscore into "vein_miner" and level 2. "vein_miner"
        // has a non-digit suffix, and "_2" has its underscore at index 0, so both keep the whole
        // id at level 1. The suffix is at most nine digits, so parseInt cannot overflow.
        int split = abilityId.lastIndexOf('_');
        boolean leveled = split > 0 && abilityId.substring(split + 1).matches("\\d{1,9}");
        this.baseAbilityId = leveled ? abilityId.substring(0, split) : abilityId;
        this.unlockLevel = leveled ? Integer.parseInt(abilityId.substring(split + 1)) : 1;
    }

    @Override
    public void apply(Player player, String skillId, int level) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        serverPlayer.getCapability(SkillCapabilityProvider.PLAYER_SKILLS).ifPresent(skills -> {
            // unlockAbility keeps the higher level, so a later, lower unlock never lowers it.
            skills.unlockAbility(baseAbilityId, unlockLevel);
            serverPlayer.m_213846_(Component.m_237113_("§6§l[Ability Unlocked] §e" + name + ": " + description));
        });
    }

    @Override
    public RewardType getType() {
        return RewardType.ABILITY;
    }

    @Override
    public String getDescription() {
        return "Ability: " + name;
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    public String getBaseAbilityId() {
        return baseAbilityId;
    }

    public int getUnlockLevel() {
        return unlockLevel;
    }
}
