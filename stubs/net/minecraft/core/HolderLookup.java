// Stand-in for Minecraft's registry lookup (not the real game): the stand-in resolves everything through BuiltInRegistries.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
        Provider BUILT_IN = new Provider() {
        };
    }
}
