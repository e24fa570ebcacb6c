// Stand-in for Vampirism's items (not the real Vampirism): the human heart and the blood bottle.
package de.teamlapen.vampirism.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "vampirism");

    public static final DeferredHolder<Item, Item> HUMAN_HEART = ITEMS.register("human_heart", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> BLOOD_BOTTLE = ITEMS.register("blood_bottle", () -> new Item(new Item.Properties().stacksTo(1)));
}
