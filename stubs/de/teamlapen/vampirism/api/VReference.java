// Stand-in for Vampirism's API references (not the real Vampirism): the two playable factions and their ids.
package de.teamlapen.vampirism.api;

import de.teamlapen.vampirism.api.entity.factions.IPlayableFaction;
import de.teamlapen.vampirism.api.entity.player.hunter.IHunterPlayer;
import de.teamlapen.vampirism.api.entity.player.vampire.IVampirePlayer;

import net.minecraft.resources.ResourceLocation;

public class VReference {
    public static final ResourceLocation VAMPIRE_FACTION_ID = ResourceLocation.fromNamespaceAndPath("vampirism", "vampire");
    public static final ResourceLocation HUNTER_FACTION_ID = ResourceLocation.fromNamespaceAndPath("vampirism", "hunter");
    public static final IPlayableFaction<IVampirePlayer> VAMPIRE_FACTION = () -> VAMPIRE_FACTION_ID;
    public static final IPlayableFaction<IHunterPlayer> HUNTER_FACTION = () -> HUNTER_FACTION_ID;
}
