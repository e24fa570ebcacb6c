// Stand-in for NeoForge's physical side marker (not the real NeoForge).
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;
}
