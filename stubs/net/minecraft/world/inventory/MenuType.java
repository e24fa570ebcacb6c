// Stand-in for Minecraft's menu type with NeoForge's extra-data factory (not the real game).
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory) {
        this.factory = factory;
    }

    /** Builds the client's menu from the data the server wrote when it opened the menu. */
    public T create(int windowId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
        return factory.create(windowId, playerInventory, extraData);
    }
}
