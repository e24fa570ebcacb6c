/*
 * Registers the menu type for the blood generator. Its factory reads a block position from the
 * extra data sent when the menu opens and looks up the block entity there in the player's level.
 * It builds a BloodGeneratorMenu only when that entity is a BloodGeneratorTileEntity. Otherwise it
 * logs the mismatch and returns null.
 */
package de.ObdaZo.create_vampirism.Inits;

import de.ObdaZo.create_vampirism.Blocks.bloodGeneratorBlock.BloodGeneratorMenu;
import de.ObdaZo.create_vampirism.Blocks.bloodGeneratorBlock.BloodGeneratorTileEntity;
import de.ObdaZo.create_vampirism.Create_vampirism;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class Menus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "create_vampirism");

    public static final DeferredHolder<MenuType<?>, MenuType<BloodGeneratorMenu>> BLOOD_GENERATOR_MENU =
            MENUS.register("blood_generator_menu",
                    () -> {
                        Create_vampirism.logInfo("Registering BloodGeneratorMenu");
                        // IMenuTypeExtension.create gives a factory that also receives a buffer,
                        // so the opener must write the block position into that buffer.
                        return IMenuTypeExtension.create((windowId, inv, data) -> {
                            // The position must be the first value in the buffer, because nothing
                            // else is read from it.
                            BlockPos pos = data.readBlockPos();
                            BlockEntity tileEntity = inv.player.level().getBlockEntity(pos);
                            // The pattern match guards against a missing block entity or one of
                            // another type at that position, for example after the block was
                            // broken.
                            if (tileEntity instanceof BloodGeneratorTileEntity bloodGenerator) {
                                return new BloodGeneratorMenu(windowId, inv, bloodGenerator);
                            }
                            // Handle the case where tileEntity is not an instance of BloodGeneratorTileEntity
                            Create_vampirism.logInfo("Expected BloodGeneratorTileEntity at " + pos + ", but found " + tileEntity);
                            // The factory returns null here instead of a menu.
                            return null;
                        });
                    });

    /**
     * Must be called with the mod event bus for the menu type to exist.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
