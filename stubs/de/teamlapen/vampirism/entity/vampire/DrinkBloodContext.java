// Stand-in for Vampirism's drink blood context (not the real Vampirism).
package de.teamlapen.vampirism.entity.vampire;

public class DrinkBloodContext {
    private static final DrinkBloodContext NONE = new DrinkBloodContext();

    public static DrinkBloodContext none() {
        return NONE;
    }
}
