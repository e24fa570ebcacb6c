// Stand-in for Vampirism's vampire player (not the real Vampirism): the vampire's blood.
package de.teamlapen.vampirism.api.entity.player.vampire;

import de.teamlapen.vampirism.api.entity.player.IFactionPlayer;
import de.teamlapen.vampirism.entity.vampire.DrinkBloodContext;

public interface IVampirePlayer extends IFactionPlayer<IVampirePlayer> {
    int getBloodLevel();

    void drinkBlood(int amount, float saturationMod, DrinkBloodContext drinkContext);

    boolean useBlood(int amount, boolean allowPartial);
}
