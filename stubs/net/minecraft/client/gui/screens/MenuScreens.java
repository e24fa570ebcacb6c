// Stand-in for Minecraft's menu screen registry (not the real game): which screen opens for which menu type.
package net.minecraft.client.gui.screens;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> FACTORIES = new LinkedHashMap<>();

    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
        U create(T menu, Inventory inventory, Component title);
    }

    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        if (FACTORIES.containsKey(type)) {
            throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
        }
        FACTORIES.put(type, factory);
    }

    /** Builds the registered screen for the menu, or null when none is registered. */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> Screen create(MenuType<T> type, T menu, Inventory inventory, Component title) {
        // Unlike the game's create, which builds the menu from a window id and opens the screen
        // itself, this one only returns the screen, or null.
        ScreenConstructor<T, ?> factory = (ScreenConstructor<T, ?>) FACTORIES.get(type);
        return factory == null ? null : factory.create(menu, inventory, title);
    }

    public static Set<MenuType<?>> registeredTypes() {
        return Collections.unmodifiableSet(FACTORIES.keySet());
    }
}
