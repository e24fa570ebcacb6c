/*
 * Static shortcuts for adding blocks and their block items to the mod's deferred BLOCKS and ITEMS
 * registers. Each method returns the deferred handle at once; the actual objects exist only after
 * those registers have run on the mod bus, so calls must happen before that.
 */
package de.ObdaZo.create_vampirism;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;

public class RegistryHandler {
    /**
     * Private constructor: the class only holds static helpers and is never instantiated.
     */
    private RegistryHandler() {
    }

    public static DeferredBlock<Block> addBlock(String name, BlockBehaviour.Properties props) {
        // Creates a plain Block from the given properties when the register fires.
        return Create_vampirism.BLOCKS.registerSimpleBlock(name, props);
    }

    /**
     * Overload for custom block classes: the supplier is called later by the register, not here.
     */
    public static DeferredBlock<Block> addBlock(String name, Supplier<? extends Block> sup) {
        return Create_vampirism.BLOCKS.register(name, sup);
    }

    public static DeferredItem<BlockItem> addBlockItem(String name, DeferredBlock<Block> block) {
        return Create_vampirism.ITEMS.registerSimpleBlockItem(name, block);
    }

    /**
     * Registers the block item under a separate item name, so block and item IDs can differ.
     */
    public static DeferredBlock<Block> addBlockWithItem(String blockName, BlockBehaviour.Properties properties, String itemName) {
        var block = addBlock(blockName, properties);
        addBlockItem(itemName, block);

        return block;
    }

    /**
     * Block and block item share one name, the usual case for a simple placeable block.
     */
    public static DeferredBlock<Block> addBlockWithItem(String name, BlockBehaviour.Properties properties) {
        var block = addBlock(name, properties);
        addBlockItem(name, block);

        return block;
    }
}
