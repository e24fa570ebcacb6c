// Stand-in for Minecraft's light texture (not the real game): the packed block/sky light value of full brightness.
package net.minecraft.client.renderer;

public class LightTexture {
    public static final int FULL_BRIGHT = 15728880;
}
