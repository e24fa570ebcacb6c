// Stand-in for Vampirism's hunter player (not the real Vampirism).
package de.teamlapen.vampirism.api.entity.player.hunter;

import de.teamlapen.vampirism.api.entity.player.IFactionPlayer;

public interface IHunterPlayer extends IFactionPlayer<IHunterPlayer> {
}
