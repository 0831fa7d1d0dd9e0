// Stand-in for Forge 47.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.*;
import net.minecraftforge.eventbus.api.*;

public class MinecraftForge {
    // Not final here: each stand-in server starts from an empty bus
    public static IEventBus EVENT_BUS = new EventBus();
}
