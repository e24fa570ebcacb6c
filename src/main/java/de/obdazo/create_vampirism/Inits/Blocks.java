/*
 * Declares the blood generator and the blood filling station blocks through
 * RegistryHandler.addBlock. Both copy the full properties of the vanilla iron block, then turn off
 * occlusion and require the correct tool for drops.
 */
package de.ObdaZo.create_vampirism.Inits;

import de.ObdaZo.create_vampirism.Blocks.BloodFillingStationBlock.BloodFillingStationBlock;
import de.ObdaZo.create_vampirism.Blocks.bloodGeneratorBlock.BloodGeneratorBlock;
import de.ObdaZo.create_vampirism.RegistryHandler;

import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;

public class Blocks {

    /**
     * The body is empty, but calling it loads the class, which runs the static addBlock calls
     * below.
     */
    public static void init() {}

    public static final DeferredBlock<Block> BLOOD_GENERATOR = RegistryHandler.addBlock("blood_generator",
            () -> {
                // noOcclusion keeps the block from hiding neighbouring faces, and
                // requiresCorrectToolForDrops makes breaking it with the wrong tool drop nothing.
                Block.Properties properties = Block.Properties.ofFullCopy(net.minecraft.world.level.block.Blocks.IRON_BLOCK)
                        .noOcclusion()
                        .requiresCorrectToolForDrops();
                return new BloodGeneratorBlock(properties);
            }
    );

    public static final DeferredBlock<Block> BLOOD_FILLING_STATION = RegistryHandler.addBlock("blood_filling_station",
            () -> {
                Block.Properties properties = Block.Properties.ofFullCopy(net.minecraft.world.level.block.Blocks.IRON_BLOCK)
                        .noOcclusion()
                        .requiresCorrectToolForDrops();
                return new BloodFillingStationBlock(properties);
            }
    );
}
