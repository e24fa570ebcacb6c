// Stand-in for Minecraft's server level (not the real game).
package net.minecraft.server.level;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        this(RandomSource.create());
    }

    public ServerLevel(RandomSource random) {
        super(false, random);
    }
}
