package net.bv.skills.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads a settings file as RecipeUnlockConfig does: defaults are written when the file is missing,
 * and an empty or unreadable file gives defaults.
 */
final class ConfigFiles {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigFiles.class);
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private ConfigFiles() {}

    static <T> T load(Path file, Class<T> type, Supplier<T> defaults) {
        try {
            // Creates the folder so that writing the defaults works on a first start.
            Files.createDirectories(file.getParent());
            if (!Files.exists(file)) {
                Files.writeString(file, GSON.toJson(defaults.get()));
                LOGGER.info("Created default config at {}", file);
            }
            // The file just written is read back, so new and existing files go through the same
            // parsing.
            T loaded = GSON.fromJson(Files.readString(file), type);
            // Gson returns null for an empty file, which means defaults.
            return loaded != null ? loaded : defaults.get();
        } catch (Exception e) {
            // Bad JSON also lands here. The file is left unchanged and the defaults are used.
            LOGGER.error("Failed to load {}, using defaults", file, e);
            return defaults.get();
        }
    }
}
