// Stand-in for Forge 47.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        // The stand-in has no separate client thread, so the work runs at once
        public void enqueueWork(Runnable runnable) { runnable.run(); }
        // Nothing here reads whether a packet was handled
        public void setPacketHandled(boolean packetHandled) { }
    }
}
