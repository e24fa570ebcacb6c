/*
 * Registers the two block entity types under the "create_vampirism" namespace through a NeoForge
 * deferred register, each bound to one block from Blocks. Neither supplier runs until
 * register(bus) has attached BLOCK_ENTITIES to the mod event bus and the registry event fires.
 * Each supplier calls get() on its block holder, so it depends on blocks being registered before
 * block entity types.
 */
package de.ObdaZo.create_vampirism.Inits;

import de.ObdaZo.create_vampirism.Blocks.BloodFillingStationBlock.BloodFillingStationBlockEntity;
import de.ObdaZo.create_vampirism.Blocks.bloodGeneratorBlock.BloodGeneratorTileEntity;
import de.ObdaZo.create_vampirism.Create_vampirism;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class BlockEntities {

    /**
     * The register holds the suppliers below and creates the types only when the registry event
     * fires.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "create_vampirism");

    /**
     * The supplier logs the bound block's name, builds a type whose factory is the
     * BloodGeneratorTileEntity constructor, and limits it to the blood generator block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BloodGeneratorTileEntity>> BLOOD_GENERATOR_ENTITY =
            BLOCK_ENTITIES.register("blood_generator_entity", () -> {
                Create_vampirism.logInfo("Registering BlockEntityType for BloodGenerator. Block: " + Blocks.BLOOD_GENERATOR.get().getName());

                // Create the BlockEntityType
                BlockEntityType<BloodGeneratorTileEntity> type = BlockEntityType.Builder.of(
                        BloodGeneratorTileEntity::new, Blocks.BLOOD_GENERATOR.get()
                ).build(null);

                Create_vampirism.logInfo("BlockEntityType created: " + type);
                return type;
            });

    /**
     * Same pattern as the generator entry, bound to the blood filling station block; its log text
     * calls it BloodSpout.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BloodFillingStationBlockEntity>> BLOOD_FILLING_STATION_ENTITY =
            BLOCK_ENTITIES.register("blood_filling_station_entity", () -> {
                Create_vampirism.logInfo("Registering BlockEntityType for BloodSpout. Block: " + Blocks.BLOOD_FILLING_STATION.get().getName());

                // Create the BlockEntityType
                BlockEntityType<BloodFillingStationBlockEntity> type = BlockEntityType.Builder.of(
                        BloodFillingStationBlockEntity::new, Blocks.BLOOD_FILLING_STATION.get()
                ).build(null);

                Create_vampirism.logInfo("BlockEntityType created: " + type);
                return type;
            });

    /**
     * Call this once with the mod event bus during setup; if it is not called, both holders stay
     * empty and get() on them fails.
     */
    public static void register(IEventBus bus) {
        BLOCK_ENTITIES.register(bus);
        
    }
}
