/*
 * Registers one creative tab, cv_items, whose contents come from a callback that hands the mod's
 * items to output one by one. The callback reads ModConfig each time it runs. The arm and leg
 * items appear only while HUMAN_PARTS_DISABLE is false; otherwise a notice is logged unless either
 * logger switch is set.
 */
package de.obdazo.create_vampirism.item;

import de.obdazo.create_vampirism.config.ModConfig;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class creativeModTabs {

    /**
     * Deferred register for creative tabs, keyed by Registries.f_279569_. Nothing reaches the game
     * until register attaches it to a bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "create_vampirism");

    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * The builder gets a brain ItemStack supplier, a translatable component from the
     * creativetab.create_vampirism_items key, and the item callback. Brain is looked up lazily, so
     * the items in modItemInit must be registered by the time the tab is built.
     */
    public static final RegistryObject<CreativeModeTab> CREATE_VAMPRISM_ITEMS = CREATIVE_MODE_TABS.register("cv_items",
            () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(modItemInit.BRAIN.get()))
                    .m_257941_(Component.m_237115_("creativetab.create_vampirism_items"))
                    .m_257501_((itemDisplayParameters, output) -> {
                        // Items are handed to output in the order of these calls, from the organs
                        // through the blasters and ammo.
                        output.m_246326_(modItemInit.BRAIN.get());
                        output.m_246326_(modItemInit.GUTS.get());
                        output.m_246326_(modItemInit.LIVER.get());
                        output.m_246326_(modItemInit.LUNGS.get());
                        output.m_246326_(modItemInit.STOMACH.get());
                        output.m_246326_(modItemInit.ANIMAL_BRAIN.get());
                        output.m_246326_(modItemInit.ANIMAL_GUTS.get());
                        output.m_246326_(modItemInit.ANIMAL_LIVER.get());
                        output.m_246326_(modItemInit.ANIMAL_LUNGS.get());
                        output.m_246326_(modItemInit.ANIMAL_STOMACH.get());
                        output.m_246326_(modItemInit.BLOODY_MASS.get());
                        // The config is read on each run of the callback rather than once, so a
                        // changed value shows up the next time the contents are rebuilt.
                        if (!ModConfig.HUMAN_PARTS_DISABLE.get()) {
                            output.m_246326_(modItemInit.ARM.get());
                            output.m_246326_(modItemInit.LEG.get());
                        } else {
                            // The notice repeats on every rebuild while the parts are disabled. It
                            // is skipped when LOGGER_DISABLE_ALL or LOGGER_DISABLE_CONFIG_LOGS is
                            // true.
                            if (ModConfig.HUMAN_PARTS_DISABLE.get()
                                    && !ModConfig.LOGGER_DISABLE_ALL.get() && !ModConfig.LOGGER_DISABLE_CONFIG_LOGS.get()) {
                                LOGGER.info("Human Parts are currently Disabled!");
                            }
                        }
                        output.m_246326_(modItemInit.CUT_MEAT.get());
                        output.m_246326_(modItemInit.PROCESSED_CUT_MEAT.get());
                        output.m_246326_(modItemInit.COMPRESSED_CUT_MEAT.get());
                        output.m_246326_(modItemInit.HOLY_PEARL.get());

                        output.m_246326_(modItemInit.SALT.get());
                        output.m_246326_(modItemInit.HOLY_BLESSING.get());
                        output.m_246326_(modItemInit.BLOOD_GENERATOR_BLOCK.get());
                        output.m_246326_(modItemInit.BLOOD_FILLING_STATION_BLOCK.get());

                        output.m_246326_(modItemInit.VAMPIRE_BLASTER_ITEM.get());
                        output.m_246326_(modItemInit.HOLY_BLASTER_ITEM.get());
                        output.m_246326_(modItemInit.VAMPIRE_BLASTER_AMMO.get());
                        output.m_246326_(modItemInit.HOLY_BLASTER_AMMO.get());

                    })
                    .m_257652_());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
