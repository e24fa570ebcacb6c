// Stand-in for Vampirism's faction handler of a player (not the real Vampirism).
package de.teamlapen.vampirism.api.entity.player;

import de.teamlapen.vampirism.api.entity.factions.IPlayableFaction;

import java.util.Optional;

public interface IFactionPlayerHandler {
    Optional<? extends IFactionPlayer<?>> getCurrentFactionPlayer();

    /** Makes the player a member of the faction, or of none with null. */
    boolean joinFaction(IPlayableFaction<?> faction);
}
