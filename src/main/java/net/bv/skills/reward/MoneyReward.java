/*
 * Adds the amount to the player's score on the "money" objective of the server scoreboard,
 * creating that objective first if it is missing, then posts a chat line.
 */
package net.bv.skills.reward;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

/**
 * Adds to the player's score on the "money" scoreboard objective.
 */
public class MoneyReward implements SkillReward {
    private final long amount;
    private final String displayName;

    /**
     * amount is a long, but only values within int range can be applied.
     */
    public MoneyReward(long amount, String displayName) {
        this.amount = amount;
        // Without a display name the text is built from the amount, so 50 becomes "50 money".
        this.displayName = displayName == null || displayName.isBlank() ? amount + " money" : displayName;
    }

    @Override
    public void apply(Player player, String skillId, int level) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        Scoreboard scoreboard = serverPlayer.f_8924_.m_129896_();
        // The objective is looked up by name and created only when absent, so the first money
        // reward on a server creates it.
        if (scoreboard.m_83477_("money") == null) {
            scoreboard.m_83436_("money", ObjectiveCriteria.f_83588_, Component.m_237113_("Money"),
                ObjectiveCriteria.RenderType.INTEGER);
        }
        // Scores are ints; a larger amount throws and RewardManager logs the failed reward.
        scoreboard.m_83471_(serverPlayer.m_6302_(), scoreboard.m_83477_("money")).m_83393_(Math.toIntExact(amount));
        serverPlayer.m_213846_(Component.m_237113_("§6§l[Money Reward] §e+" + displayName));
    }

    @Override
    public RewardType getType() {
        return RewardType.MONEY;
    }

    @Override
    public String getDescription() {
        return "Money: " + displayName;
    }
}
