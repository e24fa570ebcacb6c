// Stand-in for Minecraft's particle types (not the real game): named particle options.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions ENCHANT = new ParticleOptions("enchant");
    public static final ParticleOptions CRIT = new ParticleOptions("crit");
    public static final ParticleOptions DRIPPING_HONEY = new ParticleOptions("dripping_honey");
}
