// Stand-in for Vampirism's fluids (not the real Vampirism): blood.
package de.teamlapen.vampirism.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModFluids {
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(Registries.FLUID, "vampirism");

    public static final DeferredHolder<Fluid, Fluid> BLOOD = FLUIDS.register("blood", () -> new Fluid());
}
