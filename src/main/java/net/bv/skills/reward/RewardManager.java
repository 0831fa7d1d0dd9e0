/*
 * Keeps a static registry of skill rewards keyed by skill and level, filled from JSON through
 * loadRewardsFromJson, and applies them to players. Loading expands exact entries and level ranges
 * into per-level reward lists via parseReward, and every UnlockRecipeReward registered also
 * records a recipe requirement in a second map. applyLevelRewards hands out a level's rewards once
 * per player, using the player's skills capability to remember which levels were paid out.
 * rebuildPersistentRewards replays persistent rewards from current levels, then
 * syncPlayerRecipeLocks revokes or awards every skill-locked recipe to match. Both maps are static
 * and shared, and clearRewards empties them together.
 */
package net.bv.skills.reward;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.bv.skills.capability.SkillCapabilityProvider;
import net.bv.skills.config.RecipeUnlockConfig;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages all rewards for all skills and levels.
 * Central registry for the reward system.
 */
public class RewardManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(RewardManager.class);
    
    // Map<skillId, Map<level, List<rewards>>>
    private static final Map<String, Map<Integer, List<SkillReward>>> REWARDS = new HashMap<>();

    // Track recipes that are skill-locked by level.
    // First definition wins; a lower-level duplicate for the same skill replaces it.
    private static final Map<String, RecipeRequirement> RECIPE_REQUIREMENTS = new HashMap<>();

    /**
     * Register a reward for a specific skill level.
     */
    public static void registerReward(String skillId, int level, SkillReward reward) {
        // Lists are created on first use; registering the same reward twice for one level keeps
        // both entries, and both are applied.
        REWARDS.computeIfAbsent(skillId, k -> new HashMap<>())
               .computeIfAbsent(level, k -> new ArrayList<>())
               .add(reward);
        // Recipe rewards also feed the lock table that canPlayerUseRecipe and
        // syncPlayerRecipeLocks read.
        if (reward instanceof UnlockRecipeReward unlockRecipeReward) {
            registerRecipeRequirement(unlockRecipeReward.getRecipeId(), skillId, level, unlockRecipeReward.getDisplayName());
        }
        LOGGER.info("Registered {} reward for skill '{}' at level {}: {}", 
                   reward.getType(), skillId, level, reward.getDescription());
    }

    /**
     * Four outcomes: no entry yet stores this one; same skill at a lower level replaces it; a
     * different skill or a higher level keeps the existing one with a warning; an exact repeat of
     * skill and level is ignored silently. Example: mining 10 then mining 5 leaves mining 5, and
     * mining 5 then farming 3 still leaves mining 5.
     */
    private static void registerRecipeRequirement(String recipeId, String skillId, int level, String displayName) {
        RecipeRequirement existing = RECIPE_REQUIREMENTS.get(recipeId);
        if (existing == null) {
            RECIPE_REQUIREMENTS.put(recipeId, new RecipeRequirement(recipeId, skillId, level, displayName));
            return;
        }

        if (existing.skillId.equals(skillId) && level < existing.requiredLevel) {
            LOGGER.warn("Recipe '{}' was defined multiple times. Using lower requirement: {} level {} instead of {} level {}",
                    recipeId, skillId, level, existing.skillId, existing.requiredLevel);
            RECIPE_REQUIREMENTS.put(recipeId, new RecipeRequirement(recipeId, skillId, level, displayName));
            return;
        }

        if (!existing.skillId.equals(skillId) || existing.requiredLevel != level) {
            LOGGER.warn("Recipe '{}' was defined with multiple skill-lock requirements. Keeping first: {} level {}, ignoring {} level {}",
                    recipeId, existing.skillId, existing.requiredLevel, skillId, level);
        }
    }
    
    /**
     * Get all rewards for a specific skill level.
     */
    public static List<SkillReward> getRewards(String skillId, int level) {
        // Unknown skills and unknown levels both give an immutable empty list; a hit gives a fresh
        // ArrayList, so callers may change the result without touching the registry.
        Map<Integer, List<SkillReward>> skillRewards = REWARDS.get(skillId);
        if (skillRewards == null) {
            return Collections.emptyList();
        }
        
        List<SkillReward> rewards = skillRewards.get(level);
        return rewards != null ? new ArrayList<>(rewards) : Collections.emptyList();
    }
    
    /**
     * Check if player has already received rewards for this level.
     */
    private static boolean hasReceivedRewards(Player player, String skillId, int level) {
        // A player without the skills capability counts as never having received rewards.
        return player.getCapability(SkillCapabilityProvider.PLAYER_SKILLS)
            .map(skills -> skills.hasReceivedRewards(skillId, level))
            .orElse(false);
    }
    
    /**
     * Mark that player has received rewards for this level.
     */
    private static void markRewardsReceived(Player player, String skillId, int level) {
        // Without the capability nothing is recorded, so a later applyLevelRewards for the same
        // level pays out again.
        player.getCapability(SkillCapabilityProvider.PLAYER_SKILLS)
            .ifPresent(skills -> skills.markRewardsReceived(skillId, level));
    }
    
    /**
     * Clear all received rewards for a skill.
     */
    public static void clearReceivedRewards(Player player, String skillId) {
        // Delegates to the capability and does nothing for a player without it.
        player.getCapability(SkillCapabilityProvider.PLAYER_SKILLS)
            .ifPresent(skills -> skills.clearReceivedRewards(skillId));
    }
    
    /**
     * Apply all rewards for leveling up.
     */
    public static void applyLevelRewards(Player player, String skillId, int newLevel) {
        // Check if player has already received these rewards
        if (hasReceivedRewards(player, skillId, newLevel)) {
            return; // Already received, don't give again
        }
        
        List<SkillReward> rewards = getRewards(skillId, newLevel);
        
        // Empty levels return before markRewardsReceived, so no received flag is stored for a
        // level that grants nothing.
        if (rewards.isEmpty()) {
            return;
        }
        
        LOGGER.info("Applying {} rewards for player {} reaching level {} in skill '{}'", 
                   rewards.size(),
                   player.m_7755_().getString(), 
                   newLevel, 
                   skillId);
        
        // Each reward runs in its own try, so a failing reward is logged and the rest still apply;
        // the level is marked received afterwards even if some rewards threw.
        for (SkillReward reward : rewards) {
            try {
                reward.apply(player, skillId, newLevel);
            } catch (Exception e) {
                LOGGER.error("Failed to apply reward: {}", reward.getDescription(), e);
            }
        }
        
        // Mark rewards as received
        markRewardsReceived(player, skillId, newLevel);
    }

    /**
     * Rebuild persistent buff/ability rewards from current skill levels.
     * One-time item rewards are not reapplied.
     */
    public static void rebuildPersistentRewards(Player player) {
        // Does nothing for a player without the skills capability.
        player.getCapability(SkillCapabilityProvider.PLAYER_SKILLS)
            .ifPresent(skills -> {
                LOGGER.info("Rebuilding persistent rewards for player {}", player.m_7755_().getString());

                // Buffs and abilities are wiped first and rebuilt from scratch, so running the
                // rebuild twice gives the same result and only entries backed by a reached level
                // come back.
                skills.clearAllEnchantmentBuffs();
                skills.clearAllAbilities();

                Map<String, Integer> allLevels = skills.getAllSkillLevels();
                for (Map.Entry<String, Integer> skillEntry : allLevels.entrySet()) {
                    String skillId = skillEntry.getKey();
                    int currentLevel = skillEntry.getValue();

                    // Walks every level from 1 up to the current one, so a skill at level 0 or
                    // below contributes nothing.
                    for (int level = 1; level <= currentLevel; level++) {
                        List<SkillReward> rewards = getRewards(skillId, level);
                        for (SkillReward reward : rewards) {
                            // Non-persistent rewards are skipped, so they are not granted a second
                            // time.
                            if (!reward.isPersistent()) {
                                continue;
                            }

                            try {
                                if (reward instanceof EnchantmentBuffReward buffReward) {
                                    String buffType = buffReward.getBuffType().name();
                                    int existingLevel = skills.getEnchantmentBuff(buffType);
                                    // Keeps the highest buff level seen per buff type across all
                                    // reached levels; for example, buff level 1 at skill level 5
                                    // and buff level 3 at skill level 20 leaves 3.
                                    if (buffReward.getLevel() > existingLevel) {
                                        skills.setEnchantmentBuff(buffType, buffReward.getLevel());
                                    }
                                } else if (reward instanceof AbilityUnlockReward abilityReward) {
                                    // Abilities are unlocked directly on the capability rather
                                    // than through apply.
                                    skills.unlockAbility(abilityReward.getBaseAbilityId(), abilityReward.getUnlockLevel());
                                } else if (!(reward instanceof UnlockRecipeReward)) {
                                    // Other persistent rewards are reapplied; recipe unlocks are synced below.
                                    reward.apply(player, skillId, level);
                                }
                            } catch (Exception e) {
                                // The failure is logged and the walk continues with the next
                                // reward.
                                LOGGER.error("Failed rebuilding persistent reward '{}' for skill '{}' at level {}",
                                        reward.getDescription(), skillId, level, e);
                            }
                        }
                    }
                }

                // Recipe unlocks are settled here in one pass rather than per level, and only for
                // a server-side player.
                if (player instanceof ServerPlayer serverPlayer) {
                    syncPlayerRecipeLocks(serverPlayer);
                }

                LOGGER.info("Finished rebuilding persistent rewards. Buffs: {}, Abilities: {}",
                        skills.getAllEnchantmentBuffs(), skills.getAllAbilities());
            });
    }

    /**
     * Reconcile actual recipe-book grants with current skill levels.
     */
    public static void syncPlayerRecipeLocks(ServerPlayer player) {
        // With recipe unlocks disabled nothing is revoked or awarded, so recipe books stay as they
        // are.
        if (!RecipeUnlockConfig.recipeUnlocksEnabled()) {
            return;
        }

        Set<String> shouldHave = new HashSet<>();
        Set<String> shouldNotHave = new HashSet<>();

        // Each skill-locked recipe lands in exactly one set because the map holds one entry per
        // recipe id; recipes without a requirement are never touched.
        for (RecipeRequirement requirement : RECIPE_REQUIREMENTS.values()) {
            if (canPlayerUseRecipe(player, requirement.recipeId)) {
                shouldHave.add(requirement.recipeId);
            } else {
                shouldNotHave.add(requirement.recipeId);
            }
        }

        // The two sets are disjoint, so revoking before awarding does not change the final state.
        UnlockRecipeReward.revokeRecipes(player, shouldNotHave);
        UnlockRecipeReward.awardRecipes(player, shouldHave);
    }

    /**
     * True only for recipes named by an unlock_recipe reward of some loaded skill.
     */
    public static boolean isRecipeSkillLocked(String recipeId) {
        return RECIPE_REQUIREMENTS.containsKey(recipeId);
    }

    /**
     * Recipes with no requirement are always usable; a locked one needs the player's level in the
     * requirement's skill at or above requiredLevel, and a player without the capability is
     * refused. With a requirement of mining 10, level 10 passes and level 9 fails.
     */
    public static boolean canPlayerUseRecipe(Player player, String recipeId) {
        RecipeRequirement requirement = RECIPE_REQUIREMENTS.get(recipeId);
        if (requirement == null) {
            return true;
        }

        return player.getCapability(SkillCapabilityProvider.PLAYER_SKILLS)
                .map(skills -> skills.getLevel(requirement.skillId) >= requirement.requiredLevel)
                .orElse(false);
    }

    /**
     * Returns null when the recipe is not skill-locked.
     */
    public static RecipeRequirement getRecipeRequirement(String recipeId) {
        return RECIPE_REQUIREMENTS.get(recipeId);
    }

    /**
     * Returns a snapshot list that later registrations or clearRewards do not change.
     */
    public static Collection<RecipeRequirement> getAllRecipeRequirements() {
        return new ArrayList<>(RECIPE_REQUIREMENTS.values());
    }
    
    /**
     * Load rewards from JSON data.
     */
    public static void loadRewardsFromJson(String skillId, JsonObject json) {
        // Load exact rewards (all levels fully expanded)
        if (json.has("rewards")) {
            // Both sections are optional and may appear together; rewards from both append to the
            // same per-level lists.
            JsonObject rewardsObj = json.getAsJsonObject("rewards");
            loadExactRewards(skillId, rewardsObj);
        }
        
        // Load reward ranges (expanded at load time)
        if (json.has("reward_ranges")) {
            JsonArray rewardRanges = json.getAsJsonArray("reward_ranges");
            loadRewardRanges(skillId, rewardRanges);
        }
    }
    
    /**
     * Load exact rewards for specific levels.
     */
    private static void loadExactRewards(String skillId, JsonObject rewardsObj) {
        // Each key must parse as an integer level; a bad key or bad reward is logged and aborts
        // only that level, while rewards registered earlier in its array stay.
        for (Map.Entry<String, JsonElement> entry : rewardsObj.entrySet()) {
            try {
                int level = Integer.parseInt(entry.getKey());
                JsonArray rewardsArray = entry.getValue().getAsJsonArray();
                
                for (JsonElement rewardElement : rewardsArray) {
                    JsonObject rewardObj = rewardElement.getAsJsonObject();
                    SkillReward reward = parseReward(rewardObj);
                    // parseReward gives null for an unknown type or buff and for a missing recipe
                    // id; those entries are skipped without failing the level.
                    if (reward != null) {
                        registerReward(skillId, level, reward);
                    }
                }
            } catch (Exception e) {
                LOGGER.error("Failed to parse reward for skill '{}' at level {}", skillId, entry.getKey(), e);
            }
        }
    }
    
    /**
     * Load reward ranges (scaled rewards).
     * Supports dynamic expansion formulas at load time.
     */
    private static void loadRewardRanges(String skillId, JsonArray rewardRanges) {
        for (JsonElement rangeElement : rewardRanges) {
            try {
                JsonObject rangeObj = rangeElement.getAsJsonObject();
                JsonArray rewardsArray = rangeObj.getAsJsonArray("rewards");
                
                // A missing from or to becomes -1, which disables the from/to expansion below and
                // is what the {from} and {to} placeholders render as.
                int from = rangeObj.has("from") ? rangeObj.get("from").getAsInt() : -1;
                int to = rangeObj.has("to") ? rangeObj.get("to").getAsInt() : -1;
                // Clamping to at least 1 keeps the range loop advancing even when every is 0 or
                // negative.
                int every = rangeObj.has("every") ? Math.max(1, rangeObj.get("every").getAsInt()) : 1;

                // TreeSet sorts the levels and merges duplicates, so a level named both in levels
                // and by the range gets its rewards once.
                Set<Integer> targetLevels = new TreeSet<>();

                if (rangeObj.has("levels")) {
                    JsonArray levelsArray = rangeObj.getAsJsonArray("levels");
                    for (JsonElement levelEl : levelsArray) {
                        targetLevels.add(levelEl.getAsInt());
                    }
                }

                // Steps from from by every without passing to; from 5, to 20, every 5 gives 5, 10,
                // 15, 20, while to 18 gives 5, 10, 15.
                if (from > 0 && to >= from) {
                    for (int level = from; level <= to; level += every) {
                        targetLevels.add(level);
                    }
                }

                if (rangeObj.has("include_levels")) {
                    JsonArray includeArray = rangeObj.getAsJsonArray("include_levels");
                    for (JsonElement levelEl : includeArray) {
                        targetLevels.add(levelEl.getAsInt());
                    }
                }

                // Exclusions run last, so they also remove levels added through levels or
                // include_levels; from 5 to 20 every 5 with include 3 and exclude 10 yields 3, 5,
                // 15, 20.
                if (rangeObj.has("exclude_levels")) {
                    JsonArray excludeArray = rangeObj.getAsJsonArray("exclude_levels");
                    for (JsonElement levelEl : excludeArray) {
                        targetLevels.remove(levelEl.getAsInt());
                    }
                }
                
                // Expand rewards for each level in the custom/range level set
                for (int level : targetLevels) {
                    // Each template is expanded separately for each level, so every level gets its
                    // own reward object with its own computed numbers.
                    for (JsonElement rewardElement : rewardsArray) {
                        JsonObject rawReward = rewardElement.getAsJsonObject();

                        // Apply expansion formulas at load time (NOT runtime)
                        JsonObject expandedReward = expandRewardJson(skillId, rawReward, level, from, to);

                        SkillReward reward = parseReward(expandedReward);
                        if (reward != null) {
                            registerReward(skillId, level, reward);
                        }
                    }
                }
            } catch (Exception e) {
                // An error drops the rest of this range entry, but levels expanded before it stay
                // registered and other ranges still load.
                LOGGER.error("Failed to parse reward range for skill '{}'", skillId, e);
            }
        }
    }

    
    /**
     * Expand reward JSON with interpolated values at load time.
     * Supports formulas like {amount_base} + ({level} - {from}) * {amount_per_level}
     * This happens ONCE during loading, not at runtime!
     */
    private static JsonObject expandRewardJson(String skillId, JsonObject rawReward, int level, int from, int to) {
        // Works on a deep copy so the same template is reused unchanged for the next level.
        JsonObject expanded = rawReward.deepCopy();
        
        // Calculate scaled values if amount_base and amount_per_level are present
        long computedAmount = 0;
        boolean hasComputedAmount = false;
        int computedCount = 0;
        boolean hasComputedCount = false;
        // Either key alone is enough and the missing one counts as 0; amount_base 100,
        // amount_per_level 10, from 5 and level 15 give 100 + (15 - 5) * 10 = 200, stored as
        // amount.
        if (expanded.has("amount_base") || expanded.has("amount_per_level")) {
            long base = expanded.has("amount_base") ? expanded.get("amount_base").getAsLong() : 0;
            long perLevel = expanded.has("amount_per_level") ? expanded.get("amount_per_level").getAsLong() : 0;
            // Without a positive from, scaling starts at level 1, so level 1 gets exactly the
            // base.
            int origin = from > 0 ? from : 1;
            computedAmount = base + (level - origin) * perLevel;
            
            // Store computed value
            expanded.addProperty("amount", computedAmount);
            hasComputedAmount = true;
        }

        // Same formula for count in int arithmetic; the result overwrites any count already in the
        // template.
        if (expanded.has("count_base") || expanded.has("count_per_level")) {
            int base = expanded.has("count_base") ? expanded.get("count_base").getAsInt() : 0;
            int perLevel = expanded.has("count_per_level") ? expanded.get("count_per_level").getAsInt() : 0;
            int origin = from > 0 ? from : 1;
            computedCount = base + (level - origin) * perLevel;
            expanded.addProperty("count", computedCount);
            hasComputedCount = true;
        }
        
        // Replace all placeholders in string fields
        for (Map.Entry<String, JsonElement> entry : new ArrayList<>(expanded.entrySet())) {
            // The loop runs over a copied entry list because addProperty writes back into the same
            // object; only top-level string values are rewritten, so numbers and nested objects or
            // arrays keep any placeholders.
            JsonElement value = entry.getValue();
            if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                String s = value.getAsString();
                s = s.replace("{skill}", skillId);
                s = s.replace("{level}", String.valueOf(level));
                s = s.replace("{from}", String.valueOf(from));
                s = s.replace("{to}", String.valueOf(to));

                // {amount} uses the computed value when one was made, otherwise the template's own
                // amount as a string; with neither, the placeholder stays in the text. {count}
                // works the same way.
                if (hasComputedAmount) {
                    s = s.replace("{amount}", String.valueOf(computedAmount));
                } else if (expanded.has("amount")) {
                    s = s.replace("{amount}", expanded.get("amount").getAsString());
                }

                if (hasComputedCount) {
                    s = s.replace("{count}", String.valueOf(computedCount));
                } else if (expanded.has("count")) {
                    s = s.replace("{count}", expanded.get("count").getAsString());
                }
                expanded.addProperty(entry.getKey(), s);
            }
        }
        
        return expanded;
    }
    
    /**
     * Parse a single reward from JSON.
     */
    private static SkillReward parseReward(JsonObject json) {
        // A missing type makes get return null and this line throws, which the loader's catch
        // logs. Matching ignores case; enchantment and buff share one parser, as do unlock_recipe
        // and recipe.
        String type = json.get("type").getAsString();
        
        switch (type.toLowerCase()) {
            case "item":
                return parseItemReward(json);
            case "enchantment":
            case "buff":
                return parseEnchantmentReward(json);
            case "ability":
                return parseAbilityReward(json);
            case "command":
                return parseCommandReward(json);
            case "money":
                return parseMoneyReward(json);
            case "unlock_recipe":
            case "recipe":
                return parseUnlockRecipeReward(json);
            default:
                LOGGER.warn("Unknown reward type: {}", type);
                return null;
        }
    }
    
    private static ItemReward parseItemReward(JsonObject json) {
        // item is required; count defaults to 1 and name may stay null.
        String itemId = json.get("item").getAsString();
        int count = json.has("count") ? json.get("count").getAsInt() : 1;
        String name = json.has("name") ? json.get("name").getAsString() : null;
        return new ItemReward(itemId, count, name);
    }
    
    private static EnchantmentBuffReward parseEnchantmentReward(JsonObject json) {
        // Upper-casing lets the JSON buff name match BuffType constants in any case; level
        // defaults to 1.
        String buffTypeStr = json.get("buff").getAsString().toUpperCase();
        int level = json.has("level") ? json.get("level").getAsInt() : 1;
        
        try {
            EnchantmentBuffReward.BuffType buffType = EnchantmentBuffReward.BuffType.valueOf(buffTypeStr);
            return new EnchantmentBuffReward(buffType, level);
        } catch (IllegalArgumentException e) {
            LOGGER.error("Unknown buff type: {}", buffTypeStr);
            return null;
        }
    }
    
    private static AbilityUnlockReward parseAbilityReward(JsonObject json) {
        String abilityId = json.get("ability").getAsString();
        // name falls back to the ability id, and description to "Unlocked " followed by the name.
        String name = json.has("name") ? json.get("name").getAsString() : abilityId;
        String description = json.has("description") ? json.get("description").getAsString() : "Unlocked " + name;
        return new AbilityUnlockReward(abilityId, name, description);
    }
    
    private static CommandReward parseCommandReward(JsonObject json) {
        String command = json.get("command").getAsString();
        String name = json.has("name") ? json.get("name").getAsString() : command;
        // Runs as console only when run_as_console is present and true.
        boolean runAsConsole = json.has("run_as_console") && json.get("run_as_console").getAsBoolean();
        return new CommandReward(command, name, runAsConsole);
    }

    private static MoneyReward parseMoneyReward(JsonObject json) {
        // amount is required; inside a range it can come from the amount computed in
        // expandRewardJson.
        long amount = json.get("amount").getAsLong();
        String name = json.has("name") ? json.get("name").getAsString() : null;
        return new MoneyReward(amount, name);
    }

    private static UnlockRecipeReward parseUnlockRecipeReward(JsonObject json) {
        // Accept both canonical model keys (`recipe`) and alias (`recipe_id`).
        String recipeId;
        // recipe takes precedence when both keys are present.
        if (json.has("recipe")) {
            recipeId = json.get("recipe").getAsString();
        } else if (json.has("recipe_id")) {
            recipeId = json.get("recipe_id").getAsString();
        } else {
            LOGGER.error("Unlock recipe reward is missing 'recipe' or 'recipe_id'");
            return null;
        }

        String name = json.has("name") ? json.get("name").getAsString() : null;
        return new UnlockRecipeReward(recipeId, name);
    }

    /**
     * Clear all registered rewards.
     */
    public static void clearRewards() {
        // Both maps are cleared together; loading again without this appends duplicates to the
        // level lists and keeps the old recipe requirements.
        REWARDS.clear();
        RECIPE_REQUIREMENTS.clear();
    }
    
    /**
     * Get all rewards for a skill.
     */
    public static Map<Integer, List<SkillReward>> getAllRewardsForSkill(String skillId) {
        Map<Integer, List<SkillReward>> skillRewards = REWARDS.get(skillId);
        // Copies only the outer map; the level lists inside are the registry's own, so changing
        // them changes what players receive.
        return skillRewards != null ? new HashMap<>(skillRewards) : new HashMap<>();
    }

    /**
     * Immutable lock record for one recipe: the skill and level a player needs before the recipe
     * may be held.
     */
    public static class RecipeRequirement {
        public final String recipeId;
        public final String skillId;
        public final int requiredLevel;
        public final String displayName;

        public RecipeRequirement(String recipeId, String skillId, int requiredLevel, String displayName) {
            this.recipeId = recipeId;
            this.skillId = skillId;
            this.requiredLevel = requiredLevel;
            // A null or blank display name falls back to the recipe id.
            this.displayName = displayName == null || displayName.isBlank() ? recipeId : displayName;
        }
    }
}
