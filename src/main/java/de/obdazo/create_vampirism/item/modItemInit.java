/*
 * Declares the mod's items in one deferred register under the create_vampirism namespace: organs,
 * meat stages, holy items, two block items, and the blasters with their ammo. Each entry is a
 * supplier, so items are only constructed after register attaches the register to a bus and it
 * fires. Two custom rarities colour the item names, and several entries use customItem with a
 * tooltip key and colour instead of plain Item.
 */
package de.obdazo.create_vampirism.item;

import de.obdazo.create_vampirism.block.modBlockInit;
import de.obdazo.create_vampirism.config.ModConfig;
import de.obdazo.create_vampirism.item.weaponItems.HolyBlaster.HolyBlasterItem;
import de.obdazo.create_vampirism.item.weaponItems.VampireBlaster.VampireBlasterItem;

import net.minecraft.ChatFormatting;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class modItemInit {

    /**
     * Each id registered here becomes create_vampirism:<name>. The RegistryObject constants can be
     * read with get only after registration.
     */
    public static final DeferredRegister<Item> ITEMS
            = DeferredRegister.create(ForgeRegistries.ITEMS, "create_vampirism");

    /**
     * Rarity.create adds a new rarity value with the given name and display colour. Bloody is used
     * by the organs, the meat and the vampire blaster set.
     */
    private static final Rarity Bloody = Rarity.create("Bloody", ChatFormatting.DARK_RED);
    /**
     * Holy marks the pearl, the blessing and the holy blaster set in gold.
     */
    private static final Rarity Holy = Rarity.create("Holy", ChatFormatting.GOLD);


    //Human Parts
    public static final RegistryObject<Item> GUTS = ITEMS.register("guts",
            () -> new Item(new Item.Properties().m_41487_(64).m_41497_(Bloody)));

    /**
     * BRAIN is also the creative tab's icon and the item that every loot modifier adds.
     */
    public static final RegistryObject<Item> BRAIN = ITEMS.register("brain",
            () -> new Item(new Item.Properties().m_41497_(Bloody)));

    public static final RegistryObject<Item> LIVER = ITEMS.register("liver",
            () -> new Item(new Item.Properties().m_41497_(Bloody)));
    public static final RegistryObject<Item> LUNGS = ITEMS.register("lungs",
            () -> new Item(new Item.Properties().m_41497_(Bloody)));
    public static final RegistryObject<Item> STOMACH = ITEMS.register("stomach",
            () -> new Item(new Item.Properties().m_41497_(Bloody)));
    //Human Parts

    //Animal Parts
    public static final RegistryObject<Item> ANIMAL_BRAIN = ITEMS.register("animal_brain",
            () -> new Item(new Item.Properties().m_41497_(Bloody)));

    /**
     * The animal organs mirror the human ones with the same Bloody rarity, but they are separate
     * items with their own ids.
     */
    public static final RegistryObject<Item> ANIMAL_GUTS = ITEMS.register("animal_guts",
            () -> new Item(new Item.Properties().m_41497_(Bloody)));

    public static final RegistryObject<Item> ANIMAL_LIVER = ITEMS.register("animal_liver",
            () -> new Item(new Item.Properties().m_41497_(Bloody)));
    public static final RegistryObject<Item> ANIMAL_LUNGS = ITEMS.register("animal_lungs",
            () -> new Item(new Item.Properties().m_41497_(Bloody)));
    public static final RegistryObject<Item> ANIMAL_STOMACH = ITEMS.register("animal_stomach",
            () -> new Item(new Item.Properties().m_41497_(Bloody)));
    //Animal Parts

    public static final RegistryObject<Item> BLOODY_MASS = ITEMS.register("bloody_mass",
            () -> new customItem(new Item.Properties().m_41497_(Bloody), "item.create_vampirism.bloody_mass.tooltip",
                    ChatFormatting.RED));

    /**
     * Tooltip keys follow the pattern item.create_vampirism.<id>.tooltip, matching the registered
     * id.
     */
    public static final RegistryObject<Item> INCOMPLETE_BLOODY_MASS = ITEMS.register("incomplete_bloody_mass",
            () -> new customItem(new Item.Properties().m_41497_(Bloody), "item.create_vampirism.incomplete_bloody_mass.tooltip",
                    ChatFormatting.RED));

    /**
     * ARM and LEG share the item.wip.message key in aqua, so both show the same tooltip line. The
     * creative tab lists them only while human parts are enabled.
     */
    public static final RegistryObject<Item> ARM = ITEMS.register("arm",
            () -> new customItem(new Item.Properties().m_41497_(Bloody), "item.wip.message",
                    ChatFormatting.AQUA));
    public static final RegistryObject<Item> LEG = ITEMS.register("leg",
            () -> new customItem(new Item.Properties().m_41497_(Bloody), "item.wip.message",
                    ChatFormatting.AQUA));

    /**
     * Of the three meat stages, only cut_meat carries a tooltip; the compressed and processed
     * forms are plain items.
     */
    public static final RegistryObject<Item> CUT_MEAT = ITEMS.register("cut_meat",
            () -> new customItem(new Item.Properties().m_41497_(Bloody), "item.create_vampirism.cut_meat.tooltip",
                    ChatFormatting.RED));

    public static final RegistryObject<Item> COMPRESSED_CUT_MEAT = ITEMS.register("compressed_cut_meat",
            () -> new Item(new Item.Properties().m_41497_(Bloody)));

    public static final RegistryObject<Item> PROCESSED_CUT_MEAT = ITEMS.register("processed_cut_meat",
            () -> new Item(new Item.Properties().m_41497_(Bloody)));

    public static final RegistryObject<Item> HOLY_PEARL = ITEMS.register("holy_pearl",
            () -> new Item(new Item.Properties().m_41497_(Holy)));

    public static final RegistryObject<Item> SALT = ITEMS.register("salt",
            () -> new Item(new Item.Properties()));

    /**
     * The salty bucket uses default properties but still gets a gold tooltip line.
     */
    public static final RegistryObject<Item> SALTY_BUCKET = ITEMS.register("salty_bucket",
            () -> new customItem(new Item.Properties(), "item.create_vampirism.salty_bucket.tooltip", ChatFormatting.GOLD));

    public static final RegistryObject<Item> HOLY_BLESSING = ITEMS.register("holy_blessing",
            () -> new customItem(new Item.Properties().m_41497_(Holy), "item.create_vampirism.holy_blessing.tooltip", ChatFormatting.GOLD));

    /**
     * The supplier reads modBlockInit.BLOOD_GENERATOR only when items are registered. This works
     * because Forge registers blocks before items.
     */
    public static final RegistryObject<Item> BLOOD_GENERATOR_BLOCK = ITEMS.register("blood_generator",
            () -> new net.minecraft.world.item.BlockItem(modBlockInit.BLOOD_GENERATOR.get(), new Item.Properties()));
    public static final RegistryObject<Item> BLOOD_FILLING_STATION_BLOCK = ITEMS.register("blood_filling_station_block",
            () -> new net.minecraft.world.item.BlockItem(modBlockInit.BLOOD_FILLING_STATION.get(), new Item.Properties()));



    //Blasters
    public static final RegistryObject<Item> VAMPIRE_BLASTER_ITEM = ITEMS.register("vampire_blaster_item",
            () -> new VampireBlasterItem(new Item.Properties().m_41487_(1).m_41497_(Bloody)));
    /**
     * The blaster classes receive properties with m_41487_(1) and their rarity.
     */
    public static final RegistryObject<Item> HOLY_BLASTER_ITEM = ITEMS.register("holy_blaster_item",
            () -> new HolyBlasterItem(new Item.Properties().m_41487_(1).m_41497_(Holy)));

    /**
     * WEAPON_AMMO_MAX_STACK is read once, inside the supplier at registration. The value in effect
     * at that moment is baked into the item, and later config edits do not change it.
     */
    public static final RegistryObject<Item> VAMPIRE_BLASTER_AMMO = ITEMS.register("vampire_blaster_ammo",
            () -> new Item(new Item.Properties().m_41487_(ModConfig.WEAPON_AMMO_MAX_STACK.get()).m_41497_(Bloody)));

    public static final RegistryObject<Item> HOLY_BLASTER_AMMO = ITEMS.register("holy_blaster_ammo",
            () -> new Item(new Item.Properties().m_41487_(ModConfig.WEAPON_AMMO_MAX_STACK.get()).m_41497_(Holy)));


    //Blaster

    public static void register(IEventBus eventBus) {
        // Must run with the mod event bus during setup, or none of these items, including the
        // block items, get registered.
        ITEMS.register(eventBus);
    }
}
