// Stand-in for Minecraft's network connection (not the real game).
package net.minecraft.network;

public class Connection {
}
