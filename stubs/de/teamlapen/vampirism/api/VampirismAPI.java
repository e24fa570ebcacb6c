// Stand-in for Vampirism's API entry point (not the real Vampirism).
package de.teamlapen.vampirism.api;

import de.teamlapen.vampirism.api.entity.player.IFactionPlayerHandler;
import de.teamlapen.vampirism.api.entity.player.vampire.IVampirePlayer;
import de.teamlapen.vampirism.entity.player.FactionPlayerHandler;

import java.util.Optional;

import net.minecraft.world.entity.player.Player;

public class VampirismAPI {
    public static IFactionPlayerHandler factionPlayerHandler(Player player) {
        return FactionPlayerHandler.get(player);
    }

    /** Present only while the player is a vampire. */
    public static Optional<IVampirePlayer> getVampirePlayer(Player player) {
        return FactionPlayerHandler.get(player).getVampirePlayer();
    }
}
