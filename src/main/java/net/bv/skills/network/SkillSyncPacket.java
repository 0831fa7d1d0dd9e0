/*
 * Carries four string-to-int maps from server to client. encode writes them in a fixed order,
 * decode reads them back in that order, and handle passes the result to ClientSkillData through
 * the client's work queue.
 */
package net.bv.skills.network;

import java.util.Map;
import java.util.function.Supplier;

import net.bv.skills.client.ClientSkillData;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * The player's whole skill state, sent to that player's client.
 */
public class SkillSyncPacket {
    private final Map<String, Integer> xp;
    private final Map<String, Integer> levels;
    private final Map<String, Integer> buffs;
    private final Map<String, Integer> abilities;

    public SkillSyncPacket(Map<String, Integer> xp, Map<String, Integer> levels,
                           Map<String, Integer> buffs, Map<String, Integer> abilities) {
        this.xp = xp;
        this.levels = levels;
        this.buffs = buffs;
        this.abilities = abilities;
    }

    public void encode(FriendlyByteBuf buf) {
        // This write order must match the read order in decode, or the maps land in the wrong
        // fields.
        writeMap(buf, xp);
        writeMap(buf, levels);
        writeMap(buf, buffs);
        writeMap(buf, abilities);
    }

    public static SkillSyncPacket decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the four reads happen in the order xp,
        // levels, buffs, abilities.
        return new SkillSyncPacket(readMap(buf), readMap(buf), readMap(buf), readMap(buf));
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The update is queued rather than run here, so ClientSkillData is replaced on the game
        // thread and not on the network thread.
        ctx.get().enqueueWork(() -> ClientSkillData.update(xp, levels, buffs, abilities));
        ctx.get().setPacketHandled(true);
    }

    private static void writeMap(FriendlyByteBuf buf, Map<String, Integer> map) {
        buf.m_236831_(map, FriendlyByteBuf::m_130070_, FriendlyByteBuf::m_130130_);
    }

    private static Map<String, Integer> readMap(FriendlyByteBuf buf) {
        return buf.m_236847_(FriendlyByteBuf::m_130277_, FriendlyByteBuf::m_130242_);
    }
}
