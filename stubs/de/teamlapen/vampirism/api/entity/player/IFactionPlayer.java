// Stand-in for Vampirism's faction player (not the real Vampirism).
package de.teamlapen.vampirism.api.entity.player;

import de.teamlapen.vampirism.api.entity.factions.IPlayableFaction;

import net.minecraft.world.entity.player.Player;

public interface IFactionPlayer<T extends IFactionPlayer<T>> {
    IPlayableFaction<T> getFaction();

    Player asEntity();
}
