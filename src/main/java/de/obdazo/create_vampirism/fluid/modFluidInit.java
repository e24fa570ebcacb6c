/*
 * Declares the mod's fluid register under the create_vampirism namespace with one entry,
 * holy_water. Its Fluid is an anonymous subclass that the supplier creates only when the register
 * runs. register hooks the register onto an event bus, and that call has to happen before
 * HOLY_WATER can be resolved with get.
 */
package de.obdazo.create_vampirism.fluid;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class modFluidInit {

    /**
     * Collects fluid entries and adds them to the Forge fluid registry once it is attached to a
     * bus. The namespace string prefixes every entry id, giving create_vampirism:holy_water.
     */
    public static final DeferredRegister<Fluid> FLUIDS
            = DeferredRegister.create(ForgeRegistries.FLUIDS, "create_vampirism");

    /**
     * The lambda is only stored here. A new anonymous Fluid is constructed when the register
     * fires, not when this class loads.
     */
    public static final RegistryObject<Fluid> HOLY_WATER = FLUIDS.register("holy_water",
            () -> new Fluid() {
                @Override
                public Item m_6859_() {
                    return null;
                }


                @Override
                protected boolean m_5486_(FluidState fluidState, BlockGetter blockGetter, BlockPos blockPos, Fluid fluid, Direction direction) {
                    return false;
                }

                @Override
                protected Vec3 m_7000_(BlockGetter blockGetter, BlockPos blockPos, FluidState fluidState) {
                    return null;
                }

                @Override
                public int m_6718_(LevelReader levelReader) {
                    return 0;
                }

                @Override
                protected float m_6752_() {
                    return 0;
                }

                @Override
                public float m_6098_(FluidState fluidState, BlockGetter blockGetter, BlockPos blockPos) {
                    return 0;
                }

                @Override
                public float m_7427_(FluidState fluidState) {
                    return 0;
                }

                @Override
                protected BlockState m_5804_(FluidState fluidState) {
                    return null;
                }

                @Override
                public boolean m_7444_(FluidState fluidState) {
                    return false;
                }

                @Override
                public int m_7430_(FluidState fluidState) {
                    return 0;
                }

                @Override
                public VoxelShape m_7999_(FluidState fluidState, BlockGetter blockGetter, BlockPos blockPos) {
                    return null;
                }

                });


    /**
     * Pass the mod's event bus here, because without this call holy_water is never added to the
     * registry.
     */
    public static void register(IEventBus eventBus) {
        FLUIDS.register(eventBus);
    }
}
