/*
 * Holds the recipe-unlock settings as one static snapshot read from `recipe_unlocks.json` in the
 * given folder. `load` creates the folder, writes a default file when none exists, and otherwise
 * parses and sanitizes the file. It swaps `SETTINGS` whole in every branch, and an empty file or
 * any exception falls back to defaults. The getters are the only readers: they treat a null
 * snapshot as disabled and as a 20-tick interval, so they are usable before `load` has run.
 */
package net.bv.skills.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RecipeUnlockConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(RecipeUnlockConfig.class);
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Starting from defaults means the getters return the default values even if `load` is never
     * called.
     */
    private static RecipeUnlockSettings SETTINGS = createDefaultSettings();

    private RecipeUnlockConfig() {}

    /**
     * There are three outcomes: a missing file becomes a written default, a readable file becomes
     * sanitized settings, and an empty or failing file leaves defaults in memory. Defaults are
     * written back to disk only in the missing-file case.
     */
    public static void load(Path configDir) {
        try {
            Files.createDirectories(configDir);
            Path file = configDir.resolve("recipe_unlocks.json");
            if (!Files.exists(file)) {
                SETTINGS = createDefaultSettings();
                // The defaults are written pretty-printed, with their `instructions` list, so that
                // the created file explains itself to whoever edits it.
                try (Writer writer = Files.newBufferedWriter(file)) {
                    GSON.toJson(SETTINGS, writer);
                }
                LOGGER.info("Created default recipe unlock config at {}", file);
                return;
            }

            try (Reader reader = Files.newBufferedReader(file)) {
                // Gson yields null for an empty file. A key absent from the JSON leaves that field
                // at its Java default, because `RecipeUnlockSettings` has no initializers. For
                // example, a file without `"enabled"` loads as disabled, and one without the
                // interval loads 0, which `sanitize` turns into 20.
                RecipeUnlockSettings loaded = GSON.fromJson(reader, RecipeUnlockSettings.class);
                if (loaded != null) {
                    SETTINGS = sanitize(loaded);
                    LOGGER.info("Loaded recipe unlock config from {}", file);
                } else {
                    SETTINGS = createDefaultSettings();
                    LOGGER.warn("Recipe unlock config was empty, using defaults");
                }
            }
        } catch (Exception e) {
            SETTINGS = createDefaultSettings();
            LOGGER.error("Failed to load recipe unlock config, using defaults", e);
        }
    }

    public static boolean recipeUnlocksEnabled() {
        return SETTINGS != null && SETTINGS.enabled;
    }

    public static boolean forceLimitedCraftingGamerule() {
        return SETTINGS != null && SETTINGS.force_limited_crafting_gamerule;
    }

    public static boolean logEnforcementActions() {
        return SETTINGS != null && SETTINGS.log_enforcement_actions;
    }

    public static int recipeSyncIntervalTicks() {
        // `Math.max` keeps the result at least 1, so callers using it as a modulo divisor never
        // divide by zero. For example, a stored -5 would already be 20 after `sanitize`, and the
        // clamp guards any other path.
        return SETTINGS != null ? Math.max(1, SETTINGS.recipe_sync_interval_ticks) : 20;
    }

    public static boolean showLockedRecipeMessages() {
        return SETTINGS != null && SETTINGS.show_locked_recipe_messages;
    }

    /**
     * Mutates and returns the same object. The booleans are left as read, since a missing key and
     * an explicit `false` look the same here. Only empty instructions and a non-positive interval
     * are replaced.
     */
    private static RecipeUnlockSettings sanitize(RecipeUnlockSettings settings) {
        RecipeUnlockSettings defaults = createDefaultSettings();
        if (settings.instructions == null || settings.instructions.isEmpty()) {
            settings.instructions = defaults.instructions;
        }
        if (settings.recipe_sync_interval_ticks <= 0) {
            settings.recipe_sync_interval_ticks = defaults.recipe_sync_interval_ticks;
        }
        return settings;
    }

    /**
     * A new instance is built on each call, so sanitizing or replacing one snapshot never alters
     * another. Every flag is on and the sync interval is 20 ticks.
     */
    private static RecipeUnlockSettings createDefaultSettings() {
        RecipeUnlockSettings settings = new RecipeUnlockSettings();
        settings.instructions = List.of(
            "BV Skills recipe unlock config",
            "This file controls skill-based recipe unlock rewards and crafting enforcement",
            "Skill-locked recipes are defined by reward entries of type 'unlock_recipe'",
            "BV Skills will block vanilla 2x2 and crafting-table crafting outputs for locked recipes until the player meets the required skill level",
            "The mod also keeps the player's recipe book in sync by granting/removing skill-locked recipes as their levels change",
            "force_limited_crafting_gamerule is optional but recommended for recipe-book consistency and extra vanilla enforcement",
            "Run /skills reload after editing this file"
        );
        settings.enabled = true;
        settings.force_limited_crafting_gamerule = true;
        settings.log_enforcement_actions = true;
        settings.recipe_sync_interval_ticks = 20;
        settings.show_locked_recipe_messages = true;
        return settings;
    }

    /**
     * The snake_case field names are the JSON keys themselves, because Gson maps fields by name.
     * Renaming a field would stop it being read from existing files.
     */
    public static class RecipeUnlockSettings {
        public List<String> instructions;
        public boolean enabled;
        public boolean force_limited_crafting_gamerule;
        public boolean log_enforcement_actions;
        public int recipe_sync_interval_ticks;
        public boolean show_locked_recipe_messages;
    }
}
