// Stand-in for Forge 47.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        private boolean packetHandled;

        // The stand-in has no separate client thread, so the work runs at once
        public void enqueueWork(Runnable runnable) { runnable.run(); }
        public void setPacketHandled(boolean packetHandled) { this.packetHandled = packetHandled; }
    }
}
