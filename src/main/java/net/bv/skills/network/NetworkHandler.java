/*
 * Creates the mod's one channel and sends the skill sync packet over it; register must run before
 * sendToPlayer, which otherwise meets a null channel.
 */
package net.bv.skills.network;

import net.bv.skills.SkillsMod;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel.
 */
public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel channel;

    public static void register() {
        // Both acceptance checks compare against the same version string, so a peer with any
        // version other than "1" is refused.
        channel = NetworkRegistry.newSimpleChannel(new ResourceLocation(SkillsMod.MOD_ID, "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
        channel.registerMessage(0, SkillSyncPacket.class, SkillSyncPacket::encode, SkillSyncPacket::decode,
            SkillSyncPacket::handle);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        channel.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
