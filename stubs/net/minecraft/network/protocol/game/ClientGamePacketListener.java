// Stand-in for Minecraft's client packet listener (not the real game).
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
