/*
 * Exercises the mod end to end through scripted console lines covering joining, breaking blocks,
 * dying, relogging, crafting and ticking. Assertions check capability data, the client copy,
 * registered rewards, inventories, the scoreboard and command output. Skill files are written into
 * the config folder before or after start, so both first loads and reloads are covered.
 */
package net.bv.skills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.bv.skills.capability.SkillCapabilityProvider;
import net.bv.skills.client.ClientSkillData;
import net.bv.skills.reward.RewardManager;
import net.bv.skills.skill.SkillRegistry;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/**
 * One test a job, each through the stand-in server's console lines.
 */
class JobsTest extends ServerTest {
    /**
     * Crafting grid for an iron pickaxe, row by row: three ingots on top and sticks down the
     * middle column, with - for an empty slot.
     */
    private static final String PICKAXE = "craft Alex minecraft:iron_ingot minecraft:iron_ingot minecraft:iron_ingot - minecraft:stick - - minecraft:stick -";

    @Test
    void skillDataSurvivesDeathAndRelogAndReachesTheClient() throws Exception {
        start();
        run("join Alex", "break Alex minecraft:stone", "break Alex minecraft:stone", "break Alex minecraft:stone");
        // These assertions need 5 XP per stone break from the bundled mining skill, so three
        // breaks give 15.
        assertEquals(Map.of("mining", 15), xp("Alex"));
        run("die Alex");
        assertEquals(Map.of("mining", 15), xp("Alex"));
        run("leave Alex", "join Alex");
        assertEquals(Map.of("mining", 15), xp("Alex"));
        // 15 XP must give level 1, and after the relog the client copy must match the server's
        // data.
        assertEquals(1, player("Alex").getCapability(SkillCapabilityProvider.PLAYER_SKILLS).map(s -> s.getLevel("mining")).orElse(0));
        assertEquals(Map.of("mining", 15), ClientSkillData.getSkillXp());
        assertEquals(Map.of("mining", 1), ClientSkillData.getSkillLevels());
    }

    @Test
    void setupWritesTheConfigFilesAndAnEditedSkillIsWhatReloads() throws Exception {
        start();
        for (String file : List.of("recipe_unlocks.json", "fortune_blocks.json", "skill_effects.json", "skills/mining.json")) {
            assertTrue(Files.exists(config.resolve("bvskills").resolve(file)), file);
        }
        // The bundled mining skill registers one reward at level 1. The replacement file below has
        // none there, which shows that the edited file's rewards replace the bundled ones.
        assertEquals(1, RewardManager.getRewards("mining", 1).size());
        write("skills/mining.json", "{'id':'mining','max_level':5,'xp_per_level':10,'rewards':{'4':[{'type':'money','amount':5}]}}");
        SkillRegistry.loadSkills();
        assertTrue(RewardManager.getRewards("mining", 1).isEmpty());
        assertEquals(1, RewardManager.getRewards("mining", 4).size());
    }

    @Test
    void eachRewardTypeIsGivenOnceAndABadItemStopsNoOther() throws Exception {
        // Seven rewards at level 1 of one skill, the first naming an unknown item, so the test
        // checks that the other six still apply.
        write("skills/loot.json", "{'id':'loot','max_level':5,'xp_per_level':10,'rewards':{'1':["
            + "{'type':'item','item':'minecraft:nope'},{'type':'item','item':'minecraft:torch','count':2},"
            + "{'type':'buff','buff':'fortune','level':2},{'type':'ability','ability':'vein_miner_2'},"
            + "{'type':'command','command':'say hi {player}','run_as_console':true},{'type':'money','amount':50},"
            + "{'type':'unlock_recipe','recipe':'minecraft:torch'}]}}");
        start();
        run("join Alex");
        ServerPlayer alex = player("Alex");
        RewardManager.applyLevelRewards(alex, "loot", 1);
        // Applied twice to check that the second call gives nothing more: one torch stack, one
        // "say" line and a score of 50.
        RewardManager.applyLevelRewards(alex, "loot", 1);
        assertEquals("[2 minecraft:torch]", alex.m_150109_().items.stream().filter(s -> !s.m_41619_()).toList().toString());
        alex.getCapability(SkillCapabilityProvider.PLAYER_SKILLS).ifPresent(skills -> {
            assertEquals(Map.of("FORTUNE", 2), skills.getAllEnchantmentBuffs());
            // "vein_miner_2" is stored as ability vein_miner at level 2.
            assertEquals(Map.of("vein_miner", 2), skills.getAllAbilities());
        });
        assertEquals(1, count("say hi Alex"));
        assertEquals(50, main.server.m_129896_().m_83471_("Alex", main.server.m_129896_().m_83477_("money")).m_83400_());
        assertTrue(alex.recipeBook.contains("minecraft:torch"));
    }

    @Test
    void miningUnlocksALockedRecipeAndReloadTakesItBack() throws Exception {
        String skill = "{'id':'mining','max_level':9,'xp_per_level':10,'block_xp':{'minecraft:stone':10},"
            + "'rewards':{'%d':[{'type':'unlock_recipe','recipe':'minecraft:iron_pickaxe'}]}}";
        // The recipe reward sits at level 2, with 10 XP per stone and 10 XP per level, so two
        // breaks reach it; the reload later moves it to level 3 while the player stays at level 2.
        write("skills/mining.json", skill.formatted(2));
        start();
        run("join Alex", PICKAXE, "tick", "tick 39");
        ServerPlayer alex = player("Alex");
        assertEquals(ItemStack.f_41583_, alex.f_36096_.m_38853_(0).m_7993_());
        // Before the unlock the craft is refused and the locked message is counted once, then a
        // second time after one more tick.
        assertEquals(1, count("action bar] §cRecipe locked"));
        run("tick");
        assertEquals(2, count("action bar] §cRecipe locked"));

        run("break Alex minecraft:stone", "break Alex minecraft:stone", PICKAXE, "tick", "take Alex");
        assertTrue(alex.recipeBook.contains("minecraft:iron_pickaxe"));
        assertEquals(1, count("took 1 minecraft:iron_pickaxe"));

        write("skills/mining.json", skill.formatted(3));
        run("skills reload", PICKAXE, "tick");
        // After the reload the player is at level 2, below the reward's new level 3, so the recipe
        // must be gone from the recipe book and the result slot check must fail.
        assertFalse(alex.recipeBook.contains("minecraft:iron_pickaxe"));
        assertFalse(alex.f_36096_.m_38853_(0).m_6657_());
    }
}
