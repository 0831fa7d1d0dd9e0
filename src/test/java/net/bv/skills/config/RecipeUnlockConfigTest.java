/*
 * Checks how RecipeUnlockConfig.load turns recipe_unlocks.json in a temporary folder into its
 * static settings, including the fallback when the file is empty, malformed or gone.
 */
package net.bv.skills.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RecipeUnlockConfigTest {
    @TempDir
    Path dir;

    @Test
    void aZeroIntervalBecomes20AndAbsentBooleansAreFalse() throws Exception {
        Files.writeString(dir.resolve("recipe_unlocks.json"), "{\"enabled\": true, \"recipe_sync_interval_ticks\": 0}");
        RecipeUnlockConfig.load(dir);
        assertTrue(RecipeUnlockConfig.recipeUnlocksEnabled());
        assertFalse(RecipeUnlockConfig.forceLimitedCraftingGamerule());
        assertFalse(RecipeUnlockConfig.showLockedRecipeMessages());
        assertEquals(20, RecipeUnlockConfig.recipeSyncIntervalTicks());
    }

    @Test
    void anEmptyBadOrMissingFileGivesDefaults() throws Exception {
        Path file = dir.resolve("recipe_unlocks.json");
        for (String content : new String[] {"", "{bad", null}) {
            // Loading a file with an interval of 5 first means the checks below can only pass if
            // the next load really reset the settings.
            Files.writeString(file, "{\"recipe_sync_interval_ticks\": 5}");
            RecipeUnlockConfig.load(dir);
            if (content == null) {
                Files.delete(file);
            } else {
                Files.writeString(file, content);
            }
            RecipeUnlockConfig.load(dir);
            // A default load is expected to turn this flag on, though an absent key in a valid
            // file reads as false; the message names the failing case, with null meaning the
            // deleted file.
            assertTrue(RecipeUnlockConfig.forceLimitedCraftingGamerule(), String.valueOf(content));
            assertEquals(20, RecipeUnlockConfig.recipeSyncIntervalTicks());
        }
        // The last round deleted the file, so this expects load to have written a fresh file
        // holding the defaults.
        assertTrue(Files.readString(file).contains("\"force_limited_crafting_gamerule\": true"));
    }
}
