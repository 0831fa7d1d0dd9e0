package net.bv.skills.skill;

import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.bv.skills.reward.RewardManager;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All loaded skills by id: the bundled ones, replaced or joined by files in config/bvskills/skills/.
 */
public class SkillRegistry {
    private static final Logger LOGGER = LoggerFactory.getLogger(SkillRegistry.class);
    private static final List<String> BUNDLED_SKILLS = List.of("mining");
    /**
     * Insertion-ordered, with bundled skills first and then config files. A replaced id keeps its
     * original position.
     */
    private static final Map<String, Skill> SKILLS = new LinkedHashMap<>();

    public static void loadSkills() {
        // Cleared first, so a skill whose file was removed is gone after a reload.
        SKILLS.clear();
        RewardManager.clearRewards();

        for (String id : BUNDLED_SKILLS) {
            String path = "/data/bvskills/skills/" + id + ".json";
            // A missing resource gives null. The read then throws, and that skill is skipped.
            try (InputStream in = SkillRegistry.class.getResourceAsStream(path)) {
                register(new String(in.readAllBytes(), StandardCharsets.UTF_8), path);
            } catch (Exception e) {
                LOGGER.error("Failed to load bundled skill {}, skipping it", path, e);
            }
        }

        // listFiles gives null when the folder does not exist yet, as on a first start.
        File dir = FMLPaths.CONFIGDIR.get().resolve("bvskills").resolve("skills").toFile();
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files != null) {
            // listFiles has no set order. If two files share an id, whichever is read last wins.
            for (File file : files) {
                try {
                    register(Files.readString(file.toPath()), file.toString());
                } catch (Exception e) {
                    LOGGER.error("Failed to load skill file {}, skipping it", file, e);
                }
            }
        }

        // Rewards are registered only after every file is read, so a config file that replaces a
        // bundled skill leaves only its own rewards.
        for (Skill skill : SKILLS.values()) {
            RewardManager.loadRewardsFromJson(skill.getId(), skill.getJson());
        }
    }

    private static void register(String text, String source) {
        Skill skill = new Skill(JsonParser.parseString(text).getAsJsonObject());
        SKILLS.put(skill.getId(), skill);
        LOGGER.info("Loaded skill '{}' from {}", skill.getId(), source);
    }

    /**
     * A live view of the registry, not a copy. The next load empties and refills it.
     */
    public static Collection<Skill> getAllSkills() {
        return SKILLS.values();
    }

    public static Skill getSkill(String id) {
        return SKILLS.get(id);
    }
}
