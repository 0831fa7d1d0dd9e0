/*
 * Gives each server test a fresh temporary config folder, starts the mod in the harness server
 * with its output captured in memory, and drives it with console lines. start must run first,
 * since run, player and xp all go through main.
 */
package net.bv.skills;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.regex.Pattern;

import net.bv.skills.capability.SkillCapabilityProvider;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the mod in the stand-in server on a fresh config folder, as the console does.
 */
public abstract class ServerTest {
    @TempDir
    protected Path config;
    protected final ByteArrayOutputStream out = new ByteArrayOutputStream();
    protected Main main;

    protected void start() throws Exception {
        System.setProperty("stub.configDir", config.toString());
        main = Main.start(SkillsMod.class.getName(), new PrintStream(out, true));
    }

    protected void run(String... lines) {
        for (String line : lines) {
            main.run(line);
        }
    }

    protected Path write(String file, String json) throws IOException {
        Path path = config.resolve("bvskills").resolve(file);
        Files.createDirectories(path.getParent());
        // Single quotes become double quotes so tests can write JSON without escaping, which means
        // no value written this way can hold an apostrophe.
        return Files.writeString(path, json.replace('\'', '"'));
    }

    protected ServerPlayer player(String name) {
        return main.server.m_6846_().m_11314_().stream().filter(p -> p.m_6302_().equals(name)).findFirst().orElseThrow();
    }

    protected Map<String, Integer> xp(String name) {
        return player(name).getCapability(SkillCapabilityProvider.PLAYER_SKILLS).map(s -> s.getAllSkillXp()).orElse(null);
    }

    protected long count(String text) {
        // Limit -1 keeps trailing empty pieces, so the piece count minus one is the number of
        // matches: "a X b X" split on "X" gives three pieces and a count of 2, and Pattern.quote
        // makes the text match literally.
        return out.toString().split(Pattern.quote(text), -1).length - 1;
    }
}
