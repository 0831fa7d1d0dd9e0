/*
 * Enforces skill-locked crafting on the server during each player tick. After filtering to the END
 * phase, server players and enabled recipe unlocks, it counts down the message cooldown. Every
 * configured number of ticks it has `RewardManager` resync the player's recipe locks. It then
 * looks up the recipe matching the open 3x3 table or 2x2 inventory grid. If that recipe is
 * skill-locked and the player may not use it, the result slot is emptied and the menu broadcast. A
 * per-UUID cooldown in `MESSAGE_COOLDOWNS` limits the locked-recipe action-bar message to one per
 * 40 ticks.
 */
package net.bv.skills.event;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.bv.skills.config.RecipeUnlockConfig;
import net.bv.skills.reward.RewardManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class RecipeLockHandler {
    // Remaining ticks before another locked-recipe message may be shown, per player
    private static final Map<UUID, Integer> MESSAGE_COOLDOWNS = new HashMap<>();

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Filtering on END makes the handler run once per tick rather than in both phases.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        if (player.m_9236_().m_5776_()) {
            return;
        }

        if (!RecipeUnlockConfig.recipeUnlocksEnabled()) {
            return;
        }

        tickCooldown(player);

        int syncInterval = RecipeUnlockConfig.recipeSyncIntervalTicks();
        // The divisor is at least 1 from the config getter. With an interval of 20, the resync
        // runs when the player's `f_19797_` counter reads 0, 20, 40, and so on.
        if (player.f_19797_ % syncInterval == 0) {
            RewardManager.syncPlayerRecipeLocks(player);
        }

        enforceCraftingLock(player);
    }

    /**
     * Counts down the stored value and drops the entry once it reaches 1 or less. Starting at 40,
     * the entry disappears on the 40th call, and from then on `maybeSendLockedMessage` may send
     * again.
     */
    private void tickCooldown(ServerPlayer player) {
        Integer value = MESSAGE_COOLDOWNS.get(player.m_20148_());
        if (value == null) {
            return;
        }
        if (value <= 1) {
            MESSAGE_COOLDOWNS.remove(player.m_20148_());
        } else {
            MESSAGE_COOLDOWNS.put(player.m_20148_(), value - 1);
        }
    }

    /**
     * Clearing happens only when the current grid matches a recipe, that recipe is skill-locked,
     * and the player fails `canPlayerUseRecipe`. Any other open menu returns empty at the lookup
     * and is left alone.
     */
    private void enforceCraftingLock(ServerPlayer player) {
        AbstractContainerMenu menu = player.f_36096_;
        Optional<String> recipeId = getCurrentCraftingRecipeId(player, menu);
        if (recipeId.isEmpty()) {
            return;
        }

        String id = recipeId.get();
        if (!RewardManager.isRecipeSkillLocked(id)) {
            return;
        }

        if (RewardManager.canPlayerUseRecipe(player, id)) {
            return;
        }

        // Slot 0 is the crafting result slot in both menus
        Slot resultSlot = menu.m_38853_(0);
        // The result is cleared on every tick the lock applies, because the grid can regenerate
        // it. The message is only attempted when the slot held something, and the cooldown then
        // limits how often it actually appears.
        if (resultSlot.m_6657_()) {
            resultSlot.m_5852_(ItemStack.f_41583_);
            menu.m_38946_();
            if (RecipeUnlockConfig.showLockedRecipeMessages()) {
                maybeSendLockedMessage(player, id);
            }
        }
    }

    private Optional<String> getCurrentCraftingRecipeId(ServerPlayer player, AbstractContainerMenu menu) {
        int width;
        int height;
        int startSlotIndex;
        int gridSize;

        // Both menus keep the result in slot 0 and the grid right after it. The table grid is
        // slots 1–9 (3x3) and the inventory grid slots 1–4 (2x2). Any other menu yields no recipe.
        if (menu instanceof CraftingMenu) {
            width = 3;
            height = 3;
            startSlotIndex = 1;
            gridSize = 9;
        } else if (menu instanceof InventoryMenu) {
            width = 2;
            height = 2;
            startSlotIndex = 1;
            gridSize = 4;
        } else {
            return Optional.empty();
        }

        // Copy the grid into a detached container so the recipe lookup does not touch the real slots
        TransientCraftingContainer container = new TransientCraftingContainer(menu, width, height);
        for (int i = 0; i < gridSize; i++) {
            container.m_6836_(i, menu.m_38853_(startSlotIndex + i).m_7993_().m_41777_());
        }

        // Only the crafting recipe type is queried, against the copied grid in the player's level.
        // An empty result means nothing matches and there is nothing to enforce.
        Optional<CraftingRecipe> recipe = player.m_9236_().m_7465_().m_44015_(RecipeType.f_44107_, container, player.m_9236_());
        if (recipe.isEmpty()) {
            return Optional.empty();
        }

        ResourceLocation id = recipe.get().m_6423_();
        // The id is returned in its string form, the same key passed to `isRecipeSkillLocked`,
        // `canPlayerUseRecipe` and `getRecipeRequirement`.
        return id != null ? Optional.of(id.toString()) : Optional.empty();
    }

    /**
     * Sends nothing while a cooldown entry exists. When no requirement is found, it also sets no
     * cooldown, so later ticks keep trying.
     */
    private void maybeSendLockedMessage(ServerPlayer player, String recipeId) {
        UUID uuid = player.m_20148_();
        if (MESSAGE_COOLDOWNS.containsKey(uuid)) {
            return;
        }

        RewardManager.RecipeRequirement requirement = RewardManager.getRecipeRequirement(recipeId);
        if (requirement == null) {
            return;
        }

        // The cooldown is set before sending, which suppresses further messages for the next 40
        // ticks as `tickCooldown` counts down.
        MESSAGE_COOLDOWNS.put(uuid, 40);
        player.m_5661_(Component.m_237113_(
            "§cRecipe locked: §e" + requirement.displayName +
            " §8| §7Requires §b" + capitalize(requirement.skillId) +
            " §aLevel " + requirement.requiredLevel
        ), true);
    }

    /**
     * Only the first character is changed, so "mining" becomes "Mining". Null or empty input
     * yields "Unknown".
     */
    private String capitalize(String s) {
        if (s == null || s.isEmpty()) {
            return "Unknown";
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
