package net.bv.skills.config;

import java.nio.file.Path;
import java.util.List;

/**
 * Blocks that skill fortune buffs apply to, from fortune_blocks.json. Nothing reads it yet.
 */
public final class FortuneBlockConfig {
    private static FortuneBlockSettings SETTINGS = new FortuneBlockSettings();

    private FortuneBlockConfig() {}

    public static void load(Path configDir) {
        // Replaced whole on each load. An unreadable file gives the defaults, not the settings
        // from the last good load.
        SETTINGS = ConfigFiles.load(configDir.resolve("fortune_blocks.json"), FortuneBlockSettings.class, FortuneBlockSettings::new);
    }

    // The initial values are the defaults; gson keeps them for fields the file leaves out.
    public static class FortuneBlockSettings {
        public List<String> instructions = List.of(
            "BV Skills: blocks lists the block ids that skill fortune buffs apply to",
            "Run /skills reload after editing this file"
        );
        public List<String> blocks = List.of("minecraft:coal_ore", "minecraft:iron_ore", "minecraft:gold_ore", "minecraft:diamond_ore");
    }
}
