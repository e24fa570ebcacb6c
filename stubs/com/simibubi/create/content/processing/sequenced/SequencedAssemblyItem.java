// Stand-in for Create's sequenced assembly item (not the real Create): the unfinished item of a sequenced assembly recipe.
package com.simibubi.create.content.processing.sequenced;

import net.minecraft.world.item.Item;

public class SequencedAssemblyItem extends Item {
    public SequencedAssemblyItem(Properties properties) {
        super(properties.stacksTo(1));
    }
}
