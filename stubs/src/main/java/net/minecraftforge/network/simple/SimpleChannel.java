// Stand-in for Forge 47.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;

import net.minecraft.network.*;
import net.minecraft.resources.*;
import net.minecraftforge.network.*;

import org.slf4j.*;

public class SimpleChannel {
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleChannel.class);
    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }
    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        messages.put(messageType, new Codec<>(index, encoder, decoder, messageConsumer));
    }

    // With no client connection, the encoded bytes are decoded again and handled as the client would
    @SuppressWarnings("unchecked")
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        Codec<MSG> codec = (Codec<MSG>) messages.get(message.getClass());
        if (codec == null) {
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
        }
        FriendlyByteBuf buf = new FriendlyByteBuf().m_130130_(codec.index());
        codec.encoder().accept(message, buf);
        buf.flip();
        // Nothing goes over a connection: the target player appears only in this log line, whereas
        // Forge delivers the packet to that player.
        LOGGER.info("{}: sent {} ({} bytes) to {}", name, message.getClass().getSimpleName(), buf.readableBytes(), target.player().m_6302_());
        buf.m_130242_();
        NetworkEvent.Context context = new NetworkEvent.Context();
        codec.handler().accept(codec.decoder().apply(buf), () -> context);
    }

    private record Codec<MSG>(int index, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
                              BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) { }
}
