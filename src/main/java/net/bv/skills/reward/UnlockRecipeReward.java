/*
 * Grants one recipe by id to a server-side player when a skill level is reached, and offers static
 * helpers that RewardManager's sync uses to revoke or award many recipes in one batch. Every path
 * parses the id with m_135820_ and looks the recipe up through the player's f_8924_; ids that fail
 * either step are skipped.
 */
package net.bv.skills.reward;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import net.bv.skills.config.RecipeUnlockConfig;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Recipe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Unlocks a specific recipe in the player's recipe book.
 */
public class UnlockRecipeReward implements SkillReward {
    private static final Logger LOGGER = LoggerFactory.getLogger(UnlockRecipeReward.class);

    private final String recipeId;
    private final String displayName;

    public UnlockRecipeReward(String recipeId, String displayName) {
        this.recipeId = recipeId;
        // A null or blank display name falls back to the recipe id, which then shows in the chat
        // message and the description.
        this.displayName = displayName == null || displayName.isBlank() ? recipeId : displayName;
    }

    @Override
    public void apply(Player player, String skillId, int level) {
        // Client-side players and a disabled config both return without effect.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        if (!RecipeUnlockConfig.recipeUnlocksEnabled()) {
            return;
        }

        ResourceLocation id = ResourceLocation.m_135820_(recipeId);
        // m_135820_ yields null for an id it cannot parse; that case is logged and nothing is
        // granted.
        if (id == null) {
            LOGGER.error("Invalid recipe ID '{}' for unlock recipe reward", recipeId);
            return;
        }

        // A found recipe is passed to m_7281_ and the player gets a chat message; an unknown id is
        // only logged.
        serverPlayer.f_8924_.m_129894_().m_44043_(id).ifPresentOrElse(recipe -> {
            serverPlayer.m_7281_(List.of(recipe));
            serverPlayer.m_213846_(Component.m_237113_("§6§l[Recipe Unlocked] §e" + getDisplayName()));
        }, () -> LOGGER.error("Could not find recipe '{}' for unlock recipe reward", recipeId));
    }

    @Override
    public RewardType getType() {
        return RewardType.UNLOCK_RECIPE;
    }

    @Override
    public String getDescription() {
        return "Unlock Recipe: " + getDisplayName();
    }

    @Override
    public boolean isPersistent() {
        // Persistent, so RewardManager's rebuild keeps it, though the rebuild settles recipes
        // through syncPlayerRecipeLocks instead of calling apply.
        return true;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public static void revokeRecipes(ServerPlayer player, Set<String> recipeIds) {
        // Null or empty input returns at once; matching recipes are gathered and passed to m_7279_
        // in a single call, and no call is made if none resolve.
        if (recipeIds == null || recipeIds.isEmpty()) {
            return;
        }

        List<Recipe<?>> recipesToRemove = new ArrayList<>();
        for (String recipeId : recipeIds) {
            ResourceLocation id = ResourceLocation.m_135820_(recipeId);
            if (id == null) {
                continue;
            }
            player.f_8924_.m_129894_().m_44043_(id).ifPresent(recipesToRemove::add);
        }
        if (!recipesToRemove.isEmpty()) {
            player.m_7279_(recipesToRemove);
        }
    }

    public static void awardRecipes(ServerPlayer player, Collection<String> recipeIds) {
        // Mirrors revokeRecipes but passes the gathered recipes to m_7281_; the given collection
        // is only read.
        if (recipeIds == null || recipeIds.isEmpty()) {
            return;
        }

        List<Recipe<?>> recipesToAward = new ArrayList<>();
        for (String recipeId : recipeIds) {
            ResourceLocation id = ResourceLocation.m_135820_(recipeId);
            if (id == null) {
                continue;
            }
            player.f_8924_.m_129894_().m_44043_(id).ifPresent(recipesToAward::add);
        }
        if (!recipesToAward.isEmpty()) {
            player.m_7281_(recipesToAward);
        }
    }
}
