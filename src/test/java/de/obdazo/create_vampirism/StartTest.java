/*
 * Checks mod startup as a whole: every entry in nine deferred registers must resolve to a non-null
 * object once the game has booted. It then checks that the blood block entities expose fluid and
 * item handler capabilities and that a menu screen and renderers were registered. GameTest boots
 * with Dist.CLIENT, which is why client-side screen and renderer registrations can be checked
 * here.
 */
package de.ObdaZo.create_vampirism;

import de.ObdaZo.create_vampirism.Inits.BlockEntities;
import de.ObdaZo.create_vampirism.Inits.CreativeTabs;
import de.ObdaZo.create_vampirism.Inits.DataComponents;
import de.ObdaZo.create_vampirism.Inits.Entities;
import de.ObdaZo.create_vampirism.Inits.Menus;
import de.ObdaZo.create_vampirism.Inits.Sounds;
import de.ObdaZo.create_vampirism.Loot.LootModifiers;

import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest extends GameTest {
    @Test
    void theModLoadsAndEveryRegisteredEntryResolves() {
        List<DeferredRegister<?>> registers = List.of(Create_vampirism.BLOCKS, Create_vampirism.ITEMS, BlockEntities.BLOCK_ENTITIES,
                Menus.MENUS, Entities.ENTITIES, DataComponents.DATA_COMPONENT_TYPES, Sounds.SOUND_EVENTS,
                CreativeTabs.CREATIVE_MODE_TABS, LootModifiers.LOOT_MODIFIER_SERIALIZERS);
        // Counting entries makes sure the loop did not pass vacuously over empty registers; more
        // than 40 are required.
        int entries = 0;
        for (DeferredRegister<?> register : registers) {
            for (DeferredHolder<?, ?> holder : register.getEntries()) {
                // The message carries the registry id, so a failure points at the entry that did
                // not resolve.
                assertNotNull(holder.get(), holder.getId().toString());
                entries++;
            }
        }
        assertTrue(entries > 40);

        // Both block entity types must be registered for the fluid and item handler block
        // capabilities.
        assertTrue(Capabilities.FluidHandler.BLOCK.registeredTypes().containsAll(List.of(BlockEntities.BLOOD_GENERATOR_ENTITY.get(), BlockEntities.BLOOD_FILLING_STATION_ENTITY.get())));
        assertTrue(Capabilities.ItemHandler.BLOCK.registeredTypes().containsAll(List.of(BlockEntities.BLOOD_GENERATOR_ENTITY.get(), BlockEntities.BLOOD_FILLING_STATION_ENTITY.get())));
        assertTrue(MenuScreens.registeredTypes().contains(Menus.BLOOD_GENERATOR_MENU.get()));
        assertTrue(BlockEntityRenderers.providers().containsKey(BlockEntities.BLOOD_FILLING_STATION_ENTITY.get()));
        assertTrue(EntityRenderers.providers().keySet().containsAll(List.of(Entities.VAMPIRE_PROJECTILE.get(), Entities.HOLY_PROJECTILE.get())));
    }
}
