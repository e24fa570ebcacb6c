// Stand-in for Minecraft's server-side connection of a player (not the real game): keeps every packet sent.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

public class ServerGamePacketListenerImpl {
    public final List<Object> sent = new ArrayList<>();

    /**
     * Only records the packet; Minecraft sends it to the player.
     */
    public void send(Object packet) {
        sent.add(packet);
    }
}
