/*
 * Crafts through the harness console to check which crafting results survive recipe locking and
 * when the limited-crafting game rule gets turned on, with recipe_unlocks.json written beforehand
 * where a test needs it.
 */
package net.bv.skills.event;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.bv.skills.ServerTest;
import net.minecraft.world.level.GameRules;

import org.junit.jupiter.api.Test;

/**
 * RecipeLockHandler's and PlayerEventHandler's crafting rules.
 */
class CraftingRulesTest extends ServerTest {
    /**
     * Four grid entries, so Main.craft fills Alex's own 2x2 grid, and each - leaves a slot empty.
     */
    private static final String TORCH = "craft Alex minecraft:coal minecraft:stick - -";

    private boolean outputKept(String craft) throws Exception {
        // The torch recipe is a level 1 mining reward, so a player who has just joined with no
        // mining XP is expected to find it locked.
        write("skills/mining.json", "{'id':'mining','max_level':9,'xp_per_level':10,'rewards':{'1':[{'type':'recipe','recipe':'minecraft:torch'}]}}");
        start();
        run("join Alex", craft, "tick");
        return player("Alex").f_36096_.m_38853_(0).m_6657_();
    }

    private boolean limitedCrafting() {
        return main.server.m_129900_().m_46170_(GameRules.f_46151_).m_46223_();
    }

    @Test
    void aLockedInventoryCraftIsCleared() throws Exception {
        assertFalse(outputKept(TORCH));
        assertTrue(limitedCrafting());
    }

    @Test
    void anUnlistedRecipeIsLeftAlone() throws Exception {
        assertTrue(outputKept("craft Alex minecraft:oak_planks minecraft:oak_planks - -"));
    }

    @Test
    void nothingIsEnforcedWhenRecipeUnlocksAreOff() throws Exception {
        // enabled false is expected to win over force_limited_crafting_gamerule true, which leaves
        // the output in place and the rule off.
        write("recipe_unlocks.json", "{'enabled':false,'force_limited_crafting_gamerule':true}");
        assertTrue(outputKept(TORCH));
        assertFalse(limitedCrafting());
    }

    @Test
    void limitedCraftingIsLeftOffUnlessForced() throws Exception {
        write("recipe_unlocks.json", "{'enabled':true}");
        start();
        assertFalse(limitedCrafting());
    }
}
