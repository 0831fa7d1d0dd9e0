// Stand-in for Minecraft 1.20.1.
package net.minecraft.commands;

import com.mojang.brigadier.*;
import com.mojang.brigadier.builder.*;

import net.minecraft.network.chat.*;

import org.slf4j.*;

public class Commands {
    private static final Logger LOGGER = LoggerFactory.getLogger(Commands.class);
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public CommandDispatcher<CommandSourceStack> m_82094_() { return dispatcher; }
    public int m_230957_(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        LOGGER.info("{} issued server command: /{}", source, line);
        try {
            return dispatcher.execute(line, source);
        } catch (Exception e) {
            // Sends the bare message, where the game sends its translated failure text with the
            // message shown on hover.
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }
}
