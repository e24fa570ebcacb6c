// Stand-in for Minecraft's damage source (not the real game).
package net.minecraft.world.damagesource;

public record DamageSource(String type) {
}
