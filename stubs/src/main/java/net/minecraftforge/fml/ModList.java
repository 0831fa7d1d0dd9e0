// Stand-in for Forge 47.
package net.minecraftforge.fml;

import java.util.*;

public class ModList {
    private static ModList instance;
    private final Set<String> modIds;

    public ModList(Set<String> modIds) {
        this.modIds = modIds;
        instance = this;
    }

    public static ModList get() { return instance; }
    public boolean isLoaded(String modId) { return modIds.contains(modId); }
}
