// Stand-in for Vampirism's playable faction (not the real Vampirism).
package de.teamlapen.vampirism.api.entity.factions;

import de.teamlapen.vampirism.api.entity.player.IFactionPlayer;

import net.minecraft.resources.ResourceLocation;

public interface IPlayableFaction<T extends IFactionPlayer<T>> {
    ResourceLocation getID();
}
