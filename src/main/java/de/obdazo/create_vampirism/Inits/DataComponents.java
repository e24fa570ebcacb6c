/*
 * Registers three item data components in the create_vampirism namespace: two integers and one
 * boolean. Each is persistent through a primitive codec, so its value is saved with the item
 * stack. The holders resolve only once DATA_COMPONENT_TYPES has been registered on the mod event
 * bus.
 */
package de.ObdaZo.create_vampirism.Inits;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class DataComponents {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "create_vampirism");

    /**
     * The component has no default value, so ItemStack.get yields null for a stack that lacks it.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> CURRENT_AMMO = DATA_COMPONENT_TYPES.register("current_ammo",
            () -> DataComponentType.<Integer>builder().persistent(Codec.INT).build());
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> RELOADING = DATA_COMPONENT_TYPES.register("reloading",
            () -> DataComponentType.<Boolean>builder().persistent(Codec.BOOL).build());
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> RELOAD_TICKS = DATA_COMPONENT_TYPES.register("reload_ticks",
            () -> DataComponentType.<Integer>builder().persistent(Codec.INT).build());
}
