/*
 * Creates a deferred block registry with two blocks. Both build their properties from the same
 * vanilla Blocks constant with one extra chained setting, and register() attaches the registry to
 * the mod event bus.
 */
package de.obdazo.create_vampirism.block;

import de.obdazo.create_vampirism.main;
import de.obdazo.create_vampirism.block.BloodFillingStationBlock.BloodFillingStationBlock;
import de.obdazo.create_vampirism.block.bloodGeneratorBlock.BloodGeneratorBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class modBlockInit {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, main.MODID);

    /**
     * The supplier runs during block registration. Each supplier builds its own Properties object,
     * so the two blocks never share one instance.
     */
    public static final RegistryObject<Block> BLOOD_GENERATOR = BLOCKS.register("blood_generator", () -> {
        BlockBehaviour.Properties properties = BlockBehaviour.Properties
                .m_60926_(Blocks.f_50075_).m_60955_();
        return new BloodGeneratorBlock(properties);
    });

    public static final RegistryObject<Block> BLOOD_FILLING_STATION = BLOCKS.register("blood_filling_station", () -> {
        BlockBehaviour.Properties properties = BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60955_();
        return new BloodFillingStationBlock(properties);
    });

    /**
     * main calls this first among all registries. The block entity suppliers look these blocks up
     * by get().
     */
    public static void register(IEventBus eventBus){
        BLOCKS.register(eventBus);
    }
}
