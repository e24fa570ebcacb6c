// Stand-in for Vampirism's blood helper (not the real Vampirism): the blood a bottle holds, kept as a data component.
package de.teamlapen.vampirism.fluids;

import de.teamlapen.vampirism.VampirismMod;
import de.teamlapen.vampirism.core.ModItems;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class BloodHelper {
    /** A blood bottle holds up to this many mB. */
    public static final int BOTTLE_CAPACITY = 900;

    /** Fills a blood bottle with up to amount mB; returns how much went in. */
    public static int fill(ItemStack stack, int amount, IFluidHandler.FluidAction action) {
        if (!stack.is(ModItems.BLOOD_BOTTLE.get())) return 0;
        int blood = getBlood(stack);
        int filled = Math.max(0, Math.min(amount, BOTTLE_CAPACITY - blood));
        if (action.execute() && filled > 0) stack.set(VampirismMod.BLOOD.get(), blood + filled);
        return filled;
    }

    public static int getBlood(ItemStack stack) {
        return stack.getOrDefault(VampirismMod.BLOOD.get(), 0);
    }
}
