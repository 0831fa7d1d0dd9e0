/*
 * Sets a named buff in PlayerSkills to this reward's level when that is higher than the stored
 * one, then tells the player. The buff is stored under the enum constant's name, for example
 * "FORTUNE".
 */
package net.bv.skills.reward;

import net.bv.skills.capability.SkillCapabilityProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Raises a stored buff such as fortune on the blocks of fortune_blocks.json.
 */
public class EnchantmentBuffReward implements SkillReward {
    /**
     * Each constant's name() is the map key, so renaming a constant would leave saved buffs under
     * the old key.
     */
    public enum BuffType { FORTUNE }

    private final BuffType buffType;
    private final int level;

    public EnchantmentBuffReward(BuffType buffType, int level) {
        this.buffType = buffType;
        this.level = level;
    }

    @Override
    public void apply(Player player, String skillId, int skillLevel) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        serverPlayer.getCapability(SkillCapabilityProvider.PLAYER_SKILLS).ifPresent(skills -> {
            // Several skills may grant the same buff; the highest level wins.
            if (level > skills.getEnchantmentBuff(buffType.name())) {
                skills.setEnchantmentBuff(buffType.name(), level);
            }
            // The message is sent even when the stored buff was already as high: with buff 3 held,
            // a level 2 reward still announces FORTUNE 2.
            serverPlayer.m_213846_(Component.m_237113_("§6§l[Buff] §e" + buffType + " " + level));
        });
    }

    @Override
    public RewardType getType() {
        return RewardType.ENCHANTMENT;
    }

    @Override
    public String getDescription() {
        return "Buff: " + buffType + " " + level;
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    public BuffType getBuffType() {
        return buffType;
    }

    public int getLevel() {
        return level;
    }
}
