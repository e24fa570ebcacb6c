/*
 * Registers one creative tab, "cv_items", with the brain item as its icon and a translated title.
 * The display lambda lists the mod's items in a fixed order and adds the arm and leg only when the
 * HUMAN_PARTS_DISABLE config value is false. The tab depends on Items entries, and its contents
 * are built lazily, so the config is read each time the game builds the tab's contents. Some
 * registered items, such as the salty bucket and the two incomplete assembly items, are not added
 * here.
 */
package de.ObdaZo.create_vampirism.Inits;

import de.obdazo.create_vampirism.config.ModConfig;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "create_vampirism");
    /**
     * This logger is used only to report that human parts are disabled.
     */
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Must be called with the mod event bus, or the tab is never registered.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }

    /**
     * The builder runs inside a supplier, so the Items holders it reads are resolved only after
     * items exist.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> CREATE_VAMPRISM_ITEMS = CREATIVE_MODE_TABS.register("cv_items",
        () -> CreativeModeTab.builder()
            .icon(() -> new ItemStack(Items.BRAIN.get()))
            .title(Component.translatable("creativetab.create_vampirism_items"))
            .displayItems((itemDisplayParameters, output) -> {
                // The order of the accept calls is the order in which the items appear in the tab.
                output.accept(Items.BRAIN.get());
                output.accept(Items.GUTS.get());
                output.accept(Items.LIVER.get());
                output.accept(Items.LUNGS.get());
                output.accept(Items.STOMACH.get());
                output.accept(Items.ANIMAL_BRAIN.get());
                output.accept(Items.ANIMAL_GUTS.get());
                output.accept(Items.ANIMAL_LIVER.get());
                output.accept(Items.ANIMAL_LUNGS.get());
                output.accept(Items.ANIMAL_STOMACH.get());
                output.accept(Items.BLOODY_MASS.get());
                // When the flag is false, the arm and leg are added after the bloody mass. When it
                // is true, they are left out and an info line is logged each time the contents are
                // rebuilt.
                if (!ModConfig.HUMAN_PARTS_DISABLE.get()) {
                    output.accept(Items.ARM.get());
                    output.accept(Items.LEG.get());
                } else if (ModConfig.HUMAN_PARTS_DISABLE.get()) {
                    LOGGER.info("Human Parts are currently Disabled!");
                }
                output.accept(Items.CUT_MEAT.get());
                output.accept(Items.PROCESSED_CUT_MEAT.get());
                output.accept(Items.COMPRESSED_CUT_MEAT.get());
                output.accept(Items.HOLY_PEARL.get());
                output.accept(Items.SALT.get());
                output.accept(Items.HOLY_BLESSING.get());
                // These two entries are the block items, so the tab shows placeable machines
                // rather than the blocks themselves.
                output.accept(Items.BLOOD_GENERATOR_BLOCK.get());
                output.accept(Items.BLOOD_FILLING_STATION_BLOCK.get());
                // The blasters come before their ammo, which keeps each blaster next to its
                // matching ammunition type.
                output.accept(Items.VAMPIRE_BLASTER_ITEM.get());
                output.accept(Items.HOLY_BLASTER_ITEM.get());
                output.accept(Items.VAMPIRE_BLASTER_AMMO.get());
                output.accept(Items.HOLY_BLASTER_AMMO.get());
                output.accept(Items.CURSE_OF_VAMPIRE.get());
            }).build()
    );
}
