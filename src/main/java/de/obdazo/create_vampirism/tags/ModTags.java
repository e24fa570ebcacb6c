package de.obdazo.create_vampirism.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * ModTags - Custom tag definitions for blocks and items in the Create Vampirism mod
 * Tags are used to group blocks/items for datapack and code logic.
 * 
 */
public class ModTags {

    /**
     * Block tags for the mod. Used for grouping blocks.
     */
    public static class Blocks {

        /**
         * Helper to create a TagKey for a block by name.
         *
         * @param name The tag name (e.g., "my_block_tag").
         * @return The TagKey for blocks.
         */
        private static TagKey<Block> tag(String name) {
            // A tag key is only a name such as create_vampirism:foo. Its members come from
            // datapack files, so a key with no file matches nothing instead of failing.
            return BlockTags.create(new ResourceLocation("create_vampirism", name));
        }
    }

    /**
     * Item tags for the mod. Used for grouping items.
     */
    public static class Items {
        /**
         * Tag grouping the organ items.
         */
        public static final TagKey<Item> ORGANS = tag("organs");

        /**
         * Helper to create a TagKey for an item by name.
         *
         * @param name The tag name (e.g., "my_item_tag").
         * @return The TagKey for items.
         */
        private static TagKey<Item> tag(String name) {
            // tag("organs") yields create_vampirism:organs. Its items are listed in the datapack,
            // not in code.
            return ItemTags.create(new ResourceLocation("create_vampirism", name));
        }
    }

}
