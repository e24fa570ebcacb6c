// Stand-in for Minecraft's packet (not the real game).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
