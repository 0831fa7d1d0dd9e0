/*
 * Feeds reward JSON straight into RewardManager and checks reward descriptions level by level,
 * then starts the harness server to check how a player's persistent rewards are rebuilt. The load
 * helper both registers JSON and queries one level, so calls with '{}' are expected to add nothing
 * and only read back earlier registrations; the pure tests begin with clearRewards because
 * RewardManager's state is static and shared between tests.
 */
package net.bv.skills.reward;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.bv.skills.ServerTest;
import net.bv.skills.capability.SkillCapabilityProvider;
import net.bv.skills.config.RecipeUnlockConfig;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class RewardManagerTest extends ServerTest {
    private static List<String> load(String skill, String json, int level) {
        RewardManager.loadRewardsFromJson(skill, JsonParser.parseString(json.replace('\'', '"')).getAsJsonObject());
        return RewardManager.getRewards(skill, level).stream().map(SkillReward::getDescription).toList();
    }

    @Test
    void exactRewardsAndRangesExpandWithScaledAmountsAndPlaceholders() {
        RewardManager.clearRewards();
        // The first range covers levels 2, 5 and 8 through every 3. It adds level 1 from levels
        // and levels 10 and 5 from include_levels, then drops 5, so exclusion beats inclusion and
        // levels 1, 2, 8 and 10 remain.
        load("s", "{'rewards':{'3':[{'type':'money','amount':7}]},'reward_ranges':["
            + "{'from':2,'to':8,'every':3,'levels':[1],'include_levels':[10,5],'exclude_levels':[5],'rewards':"
            + "[{'type':'money','amount_base':100,'amount_per_level':10,'name':'{skill} {level} {amount} {from} {to}'}]},"
            + "{'levels':[4],'rewards':[{'type':'item','item':'minecraft:stick','count_base':1,'count_per_level':2,'name':'{count} {from}'}]}]}", 0);
        assertEquals(List.of("Money: 7 money"), load("s", "{}", 3));
        for (int level : new int[] {1, 2, 8, 10}) {
            // Amounts step from the range's from: level 8 gives 100 + 6 × 10 = 160, and level 1,
            // which lies below from, gives 90.
            String amount = String.valueOf(100 + (level - 2) * 10);
            assertEquals(List.of("Money: s " + level + " " + amount + " 2 8"), load("s", "{}", level));
        }
        assertEquals(List.of(), load("s", "{}", 5));
        // The second range has no from, so {from} shows -1. Yet the count 7 = 1 + 2 × 3 at level 4
        // means the steps are counted from level 1.
        assertEquals(List.of("Item: 7x 7 -1"), load("s", "{}", 4));
    }

    @Test
    void unknownTypesAndBuffsAreSkippedAndRecipeIdIsAnAlias() {
        RewardManager.clearRewards();
        assertEquals(List.of("Unlock Recipe: minecraft:torch"), load("u",
            "{'rewards':{'1':[{'type':'dance'},{'type':'buff','buff':'haste'},{'type':'recipe','recipe_id':'minecraft:torch'}]}}", 1));
    }

    @Test
    void aRecipeRequirementIsLoweredOnlyBySameSkill() {
        RewardManager.clearRewards();
        load("a", "{'rewards':{'5':[{'type':'recipe','recipe':'minecraft:torch'}],'3':[{'type':'recipe','recipe':'minecraft:torch'}]}}", 3);
        // Skill a lists the torch at 5 and 3 and keeps the lower. b's level 1 entry is expected
        // not to replace it, because it belongs to another skill.
        load("b", "{'rewards':{'1':[{'type':'recipe','recipe':'minecraft:torch'}]}}", 1);
        RewardManager.RecipeRequirement requirement = RewardManager.getRecipeRequirement("minecraft:torch");
        assertEquals("a 3", requirement.skillId + " " + requirement.requiredLevel);
    }

    @Test
    void rebuildKeepsTheHighestBuffAndRevokesRecipesAboveTheLevelUnlessUnlocksAreOff() throws Exception {
        write("skills/mining.json", "{'id':'mining','max_level':9,'xp_per_level':10,'block_xp':{'minecraft:stone':10},'rewards':"
            + "{'1':[{'type':'buff','buff':'fortune','level':3}],'2':[{'type':'buff','buff':'fortune','level':1}],"
            + "'3':[{'type':'recipe','recipe':'minecraft:torch'}]}}");
        start();
        // Two stone breaks at 10 XP each give 20 XP against 10 XP per level, which the expected
        // results treat as reaching levels 1 and 2 but not level 3's torch.
        run("join Alex", "break Alex minecraft:stone", "break Alex minecraft:stone");
        ServerPlayer alex = player("Alex");
        alex.recipeBook.add("minecraft:torch");
        RewardManager.rebuildPersistentRewards(alex);
        assertEquals(Map.of("FORTUNE", 3), alex.getCapability(SkillCapabilityProvider.PLAYER_SKILLS)
            .map(skills -> skills.getAllEnchantmentBuffs()).orElse(null));
        assertEquals(Set.of(), alex.recipeBook);

        write("recipe_unlocks.json", "{'enabled':false}");
        // The server has already started, so the changed file is loaded into RecipeUnlockConfig
        // directly from the bvskills folder that write uses.
        RecipeUnlockConfig.load(config.resolve("bvskills"));
        alex.recipeBook.add("minecraft:torch");
        RewardManager.syncPlayerRecipeLocks(alex);
        assertEquals(Set.of("minecraft:torch"), alex.recipeBook);
    }
}
