package net.bv.skills.config;

import java.nio.file.Path;
import java.util.List;

/**
 * The skill effect switch from skill_effects.json. Nothing reads it yet.
 */
public final class SkillEffectConfig {
    private static SkillEffectSettings SETTINGS = new SkillEffectSettings();

    private SkillEffectConfig() {}

    public static void load(Path configDir) {
        // Replaced whole on each load. An unreadable file gives enabled = true, not the last value
        // read.
        SETTINGS = ConfigFiles.load(configDir.resolve("skill_effects.json"), SkillEffectSettings.class, SkillEffectSettings::new);
    }

    // The initial values are the defaults; gson keeps them for fields the file leaves out.
    public static class SkillEffectSettings {
        public List<String> instructions = List.of(
            "BV Skills: enabled switches skill buff and ability effects on or off",
            "Run /skills reload after editing this file"
        );
        public boolean enabled = true;
    }
}
