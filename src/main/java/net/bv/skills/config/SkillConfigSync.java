package net.bv.skills.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;

import net.bv.skills.skill.Skill;
import net.bv.skills.skill.SkillRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Copies each loaded skill's JSON to config/bvskills/skills/ so it can be edited.
 */
public final class SkillConfigSync {
    private static final Logger LOGGER = LoggerFactory.getLogger(SkillConfigSync.class);
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private SkillConfigSync() {}

    public static void syncSkillsToConfig(Path configDir) {
        // Run after skills are loaded. With no skills loaded, nothing is written.
        for (Skill skill : SkillRegistry.getAllSkills()) {
            // Named by skill id. A skill whose file of that name already exists is skipped below.
            Path file = configDir.resolve("skills").resolve(skill.getId() + ".json");
            // An existing file may hold the server owner's edits, so it is never overwritten.
            if (Files.exists(file)) {
                continue;
            }
            // A failure is logged, and the remaining skills are still written.
            try {
                Files.createDirectories(file.getParent());
                Files.writeString(file, GSON.toJson(skill.getJson()));
                LOGGER.info("Wrote skill config {}", file);
            } catch (Exception e) {
                LOGGER.error("Failed to write skill config {}", file, e);
            }
        }
    }
}
