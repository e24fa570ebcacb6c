// Stand-in for NeoForge's open-screen payload (not the real NeoForge): the menu a server opened, with the extra data the client reads.
package net.neoforged.neoforge.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuType;

public record AdvancedOpenScreenPayload(int windowId, MenuType<?> menuType, Component name, RegistryFriendlyByteBuf additionalData) {
}
