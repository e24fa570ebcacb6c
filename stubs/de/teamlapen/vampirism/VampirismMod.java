// Stand-in for the Vampirism mod (not the real Vampirism): registers the items, fluid, sounds and data the stand-in offers.
package de.teamlapen.vampirism;

import com.mojang.serialization.Codec;

import de.teamlapen.vampirism.core.ModFluids;
import de.teamlapen.vampirism.core.ModItems;
import de.teamlapen.vampirism.core.ModSounds;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("vampirism")
public class VampirismMod {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "vampirism");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> BLOOD = DATA_COMPONENTS.register("blood",
            () -> DataComponentType.<Integer>builder().persistent(Codec.INT).build());

    public VampirismMod(IEventBus modEventBus) {
        ModItems.ITEMS.register(modEventBus);
        ModFluids.FLUIDS.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        DATA_COMPONENTS.register(modEventBus);
    }
}
