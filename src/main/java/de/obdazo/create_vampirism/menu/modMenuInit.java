package de.obdazo.create_vampirism.menu;

import com.mojang.logging.LogUtils;

import de.obdazo.create_vampirism.block.bloodGeneratorBlock.BloodGeneratorMenu;
import de.obdazo.create_vampirism.block.bloodGeneratorBlock.BloodGeneratorTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

/**
 * Registers all custom menu types (GUI containers) for the mod.
 * This class uses Forge's DeferredRegister to manage menu registration and supports block entity screens.
 * */
public class modMenuInit {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Deferred register for all custom menu types.
     * Allows menus to be registered during mod loading. */
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "create_vampirism");

    /**
     * Registry object for the BloodGeneratorMenu menu type.
     * This menu is used for the blood generator block's GUI.
     * */
    public static final RegistryObject<MenuType<BloodGeneratorMenu>> BLOOD_GENERATOR_MENU =
            MENUS.register("blood_generator_menu", () -> {
                // This message is logged when the deferred register builds the menu type during
                // the registry event, not when the class is loaded.
                LOGGER.info("Registering BloodGeneratorMenu");
                // IForgeMenuType.create lets the client factory read the extra data the server
                // sent when opening the screen, so both sides must write and read that buffer in
                // the same order.
                return IForgeMenuType.create((windowId, inv, data) -> {
                    // Read the block position from the packet buffer and look up its block entity
                    BlockPos pos = data.m_130135_();
                    BlockEntity tileEntity = inv.f_35978_.m_9236_().m_7702_(pos);
                    // Ensure the block entity is of the correct type
                    if (tileEntity instanceof BloodGeneratorTileEntity bloodGenerator) {
                        return new BloodGeneratorMenu(windowId, inv, bloodGenerator);
                    }
                    // A missing block entity is logged as null, and returning null means no menu
                    // is built for this window.
                    LOGGER.error("Expected BloodGeneratorTileEntity at {}, but found {}", pos, tileEntity);
                    return null;
                });
            });

    /**
     * Registers all menu types to the event bus.
     * Should be called during mod setup.
     * @param eventBus The mod's event bus.
     */
    public static void register(IEventBus eventBus) {
        // Must run on the mod event bus during mod construction, before registry events fire;
        // otherwise BLOOD_GENERATOR_MENU never resolves and get() throws.
        MENUS.register(eventBus);
    }
}
