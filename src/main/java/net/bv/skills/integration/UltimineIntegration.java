package net.bv.skills.integration;

import net.minecraftforge.fml.ModList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * FTB Ultimine integration. For now it only detects whether the mod is loaded.
 */
public class UltimineIntegration {
    private static final Logger LOGGER = LoggerFactory.getLogger(UltimineIntegration.class);

    public static void init() {
        // Only logs the result; nothing in this class depends on whether ftbultimine is loaded.
        LOGGER.info("FTB Ultimine integration {}", ModList.get().isLoaded("ftbultimine") ? "active" : "inactive: ftbultimine is not loaded");
    }
}
