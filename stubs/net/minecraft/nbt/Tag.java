// Stand-in for Minecraft's NBT tag (not the real game).
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
