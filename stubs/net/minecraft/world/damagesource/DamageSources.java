// Stand-in for Minecraft's damage sources of a level (not the real game).
package net.minecraft.world.damagesource;

public class DamageSources {
    private static final DamageSource MAGIC = new DamageSource("magic");
    private static final DamageSource GENERIC = new DamageSource("generic");

    public DamageSource magic() {
        return MAGIC;
    }

    public DamageSource generic() {
        return GENERIC;
    }
}
