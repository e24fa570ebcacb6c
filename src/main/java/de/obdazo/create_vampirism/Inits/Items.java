/*
 * Registers every item of the mod into the shared Create_vampirism.ITEMS register. There are plain
 * items, CustomItem entries that carry a tooltip translation key and a text colour, and Create
 * sequenced-assembly intermediates. The rest are block items for the two machines, two blasters
 * that stack to one, and two ammo items that stack to 64. The block items call get() on Blocks
 * holders, so the blocks must be registered before items, and init() is there only to load this
 * class so the static fields register.
 */
package de.ObdaZo.create_vampirism.Inits;

import com.simibubi.create.content.processing.sequenced.SequencedAssemblyItem;

import de.ObdaZo.create_vampirism.BlasterItem.Hunter.HolyBlaster;
import de.ObdaZo.create_vampirism.BlasterItem.Vampire.VampireBlaster;
import de.ObdaZo.create_vampirism.Create_vampirism;
import de.ObdaZo.create_vampirism.Items.AmmoItem;
import de.ObdaZo.create_vampirism.Items.CustomItem;
import de.ObdaZo.create_vampirism.Items.CustomSequencedAssemblyItem;

import net.minecraft.ChatFormatting;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;

public class Items {
    /**
     * stacksTo(64) sets the same limit that Item.Properties already uses by default, so guts
     * behave like the other organ items.
     */
    public static final DeferredItem<Item> GUTS = Create_vampirism.ITEMS.register("guts",
            () -> new Item(new Item.Properties().stacksTo(64)));

    /**
     * From here to the animal stomach, each entry is a plain Item with no extra behaviour; the
     * differences come only from their ids and assets.
     */
    public static final DeferredItem<Item> BRAIN = Create_vampirism.ITEMS.register("brain",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> LIVER = Create_vampirism.ITEMS.register("liver",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> LUNGS = Create_vampirism.ITEMS.register("lungs",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> STOMACH = Create_vampirism.ITEMS.register("stomach",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> ANIMAL_BRAIN = Create_vampirism.ITEMS.register("animal_brain",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> ANIMAL_GUTS = Create_vampirism.ITEMS.register("animal_guts",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> ANIMAL_LIVER = Create_vampirism.ITEMS.register("animal_liver",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> ANIMAL_LUNGS = Create_vampirism.ITEMS.register("animal_lungs",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> ANIMAL_STOMACH = Create_vampirism.ITEMS.register("animal_stomach",
            () -> new Item(new Item.Properties()));

    /**
     * CustomItem gets a tooltip translation key and a ChatFormatting colour; the bloody mass shows
     * its tooltip in red.
     */
    public static final DeferredItem<Item> BLOODY_MASS = Create_vampirism.ITEMS.register("bloody_mass",
            () -> new CustomItem(new Item.Properties(), "item.create_vampirism.bloody_mass.tooltip", ChatFormatting.RED));

    /**
     * This is typed as Create's SequencedAssemblyItem so it can serve as the in-progress item of a
     * sequenced assembly; the custom subclass adds a red tooltip.
     */
    public static final DeferredItem<SequencedAssemblyItem> INCOMPLETE_BLOODY_MASS = Create_vampirism.ITEMS.register("incomplete_bloody_mass",
            () -> new CustomSequencedAssemblyItem(new Item.Properties(), "item.create_vampirism.incomplete_bloody_mass.tooltip", ChatFormatting.RED));

    /**
     * This is the in-progress item for the blood generator's own sequenced assembly chain.
     */
    public static final DeferredItem<SequencedAssemblyItem> INCOMPLETE_BLOOD_GENERATOR = Create_vampirism.ITEMS.register("incomplete_blood_generator",
            () -> new CustomSequencedAssemblyItem(new Item.Properties(), "item.create_vampirism.incomplete_blood_generator.tooltip", ChatFormatting.RED));

    /**
     * The arm and leg share the generic "item.wip.message" key in aqua; the creative tab hides
     * them when human parts are disabled.
     */
    public static final DeferredItem<Item> ARM = Create_vampirism.ITEMS.register("arm",
            () -> new CustomItem(new Item.Properties(), "item.wip.message", ChatFormatting.AQUA));

    public static final DeferredItem<Item> LEG = Create_vampirism.ITEMS.register("leg",
            () -> new CustomItem(new Item.Properties(), "item.wip.message", ChatFormatting.AQUA));

    /**
     * Only cut meat gets a tooltip; the processed and compressed stages below are plain items.
     */
    public static final DeferredItem<Item> CUT_MEAT = Create_vampirism.ITEMS.register("cut_meat",
            () -> new CustomItem(new Item.Properties(), "item.create_vampirism.cut_meat.tooltip", ChatFormatting.RED));

    public static final DeferredItem<Item> COMPRESSED_CUT_MEAT = Create_vampirism.ITEMS.register("compressed_cut_meat",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> PROCESSED_CUT_MEAT = Create_vampirism.ITEMS.register("processed_cut_meat",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> HOLY_PEARL = Create_vampirism.ITEMS.register("holy_pearl",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> SALT = Create_vampirism.ITEMS.register("salt",
            () -> new Item(new Item.Properties()));

    /**
     * The salty bucket is registered but does not appear in the creative tab.
     */
    public static final DeferredItem<Item> SALTY_BUCKET = Create_vampirism.ITEMS.register("salty_bucket",
            () -> new CustomItem(new Item.Properties(), "item.create_vampirism.salty_bucket.tooltip", ChatFormatting.GOLD));

    /**
     * The holy blessing and the salty bucket use gold tooltips, while the vampire-themed items use
     * red.
     */
    public static final DeferredItem<Item> HOLY_BLESSING = Create_vampirism.ITEMS.register("holy_blessing",
            () -> new CustomItem(new Item.Properties(), "item.create_vampirism.holy_blessing.tooltip", ChatFormatting.GOLD));

    public static final DeferredItem<Item> CURSE_OF_VAMPIRE = Create_vampirism.ITEMS.register("curse_of_vampire",
            () -> new CustomItem(new Item.Properties(), "item.create_vampirism.curse_of_vampire.tooltip", ChatFormatting.RED));

    /**
     * This item's id, "blood_generator", matches the block's id. The filling station item below
     * uses "blood_filling_station_block" instead, which differs from its block id.
     */
    public static final DeferredItem<Item> BLOOD_GENERATOR_BLOCK = Create_vampirism.ITEMS.register("blood_generator",
            () -> new BlockItem(Blocks.BLOOD_GENERATOR.get(), new Item.Properties()));
    public static final DeferredItem<Item> BLOOD_FILLING_STATION_BLOCK = Create_vampirism.ITEMS.register("blood_filling_station_block",
            () -> new BlockItem(Blocks.BLOOD_FILLING_STATION.get(), new Item.Properties()));

    /**
     * Each blaster stacks to 1, so every blaster occupies its own slot.
     */
    public static final DeferredItem<Item> VAMPIRE_BLASTER_ITEM = Create_vampirism.ITEMS.register("vampire_blaster_item",
            () -> new VampireBlaster(new Item.Properties()
                    .stacksTo(1)));
    public static final DeferredItem<Item> HOLY_BLASTER_ITEM = Create_vampirism.ITEMS.register("holy_blaster_item",
            () -> new HolyBlaster(new Item.Properties()
                    .stacksTo(1)));
    /**
     * Both ammo types use the same AmmoItem class and differ only by their registry id.
     */
    public static final DeferredItem<Item> VAMPIRE_BLASTER_AMMO = Create_vampirism.ITEMS.register("vampire_blaster_ammo",
            () -> new AmmoItem(new Item.Properties()
                    .stacksTo(64)));
    public static final DeferredItem<Item> HOLY_BLASTER_AMMO = Create_vampirism.ITEMS.register("holy_blaster_ammo",
            () -> new AmmoItem(new Item.Properties()
                    .stacksTo(64)));

    /**
     * The body is empty; calling it forces class loading so every static register call above runs.
     */
    public static void init() {}
}
