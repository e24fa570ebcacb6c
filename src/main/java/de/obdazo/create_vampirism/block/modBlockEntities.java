/*
 * Creates a deferred registry of block entity types in the mod's namespace, with two entries. Each
 * entry ties a block entity constructor to one block from modBlockInit. The suppliers run only
 * when the registry fires, after register(eventBus) has attached it to the mod event bus. When the
 * block-logging config flag allows it, each supplier logs one line before it builds its type and
 * one line after.
 */
package de.obdazo.create_vampirism.block;

import com.mojang.logging.LogUtils;

import de.obdazo.create_vampirism.main;
import de.obdazo.create_vampirism.block.BloodFillingStationBlock.BloodFillingStationBlockEntity;
import de.obdazo.create_vampirism.block.bloodGeneratorBlock.BloodGeneratorTileEntity;
import de.obdazo.create_vampirism.config.ModConfig;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

public class modBlockEntities {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, main.MODID);
    /**
     * Registered as blood_generator_entity. The supplier calls modBlockInit.BLOOD_GENERATOR.get(),
     * so that block must already exist when this supplier runs.
     */
    public static final RegistryObject<BlockEntityType<BloodGeneratorTileEntity>> BLOOD_GENERATOR_ENTITY = BLOCK_ENTITIES.register(
        "blood_generator_entity",
        () -> {
            // The flag is read inside the supplier, so the registration call decides whether this
            // logs, not class loading.
            if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
                LOGGER.info("Registering BlockEntityType for BloodGenerator. Block: {}", modBlockInit.BLOOD_GENERATOR.get().m_49954_());
            }
            // The type is built from the constructor reference and the single block it may be
            // attached to. That block is the only one whose block entities can take this type.
            BlockEntityType<BloodGeneratorTileEntity> type = BlockEntityType.Builder.m_155273_(
                BloodGeneratorTileEntity::new,
                modBlockInit.BLOOD_GENERATOR.get()
            ).m_58966_(null);
            if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
                LOGGER.info("BlockEntityType created: {}", type);
            }
            return type;
        }
    );

    /**
     * Follows the generator entry, bound to the filling station block. Its log text calls the
     * block BloodSpout.
     */
    public static final RegistryObject<BlockEntityType<BloodFillingStationBlockEntity>> BLOOD_FILLING_STATION_ENTITY = BLOCK_ENTITIES.register(
        "blood_filling_station_entity",
        () -> {
            if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
                LOGGER.info("Registering BlockEntityType for BloodSpout. Block: {}", modBlockInit.BLOOD_FILLING_STATION.get().m_49954_());
            }
            BlockEntityType<BloodFillingStationBlockEntity> type = BlockEntityType.Builder.m_155273_(
                BloodFillingStationBlockEntity::new,
                modBlockInit.BLOOD_FILLING_STATION.get()
            ).m_58966_(null);
            if (!ModConfig.LOGGER_DISABLE_BLOCK_LOGGING.get()) {
                LOGGER.info("BlockEntityType created: {}", type);
            }
            return type;
        }
    );

    /**
     * Must be called once while the mod is being constructed so both entries are created. main
     * calls it right after modBlockInit.register.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
