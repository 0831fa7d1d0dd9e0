package net.bv.skills.integration;

import net.minecraftforge.fml.ModList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tide integration. For now it only detects whether the mod is loaded.
 */
public class TideIntegration {
    private static final Logger LOGGER = LoggerFactory.getLogger(TideIntegration.class);

    public static void init() {
        // Only logs the result; nothing in this class depends on whether tide is loaded.
        LOGGER.info("Tide integration {}", ModList.get().isLoaded("tide") ? "active" : "inactive: tide is not loaded");
    }
}
