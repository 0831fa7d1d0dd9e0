// Stand-in for Forge 47.
package net.minecraftforge.fml.loading;

import java.nio.file.*;

public enum FMLPaths {
    CONFIGDIR;

    // run/config, unless the system property stub.configDir points elsewhere (tests use a temporary folder)
    public Path get() { return Path.of(System.getProperty("stub.configDir", "run/config")); }
}
