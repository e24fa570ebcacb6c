/*
 * Exercises the blasters' client side through the shared Minecraft instance. The hud helper builds
 * a local player of a given faction, gives it an item with a set round count, installs it as the
 * current player, ticks the client once and returns whatever overlay message that tick left. The
 * render test draws each projectile type and inspects the vertices in the first buffer the
 * renderer wrote.
 */
package de.ObdaZo.create_vampirism.BlasterItem;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import de.ObdaZo.create_vampirism.GameTest;
import de.ObdaZo.create_vampirism.Inits.DataComponents;
import de.ObdaZo.create_vampirism.Inits.Entities;
import de.ObdaZo.create_vampirism.Inits.Items;
import de.teamlapen.vampirism.api.VReference;
import de.teamlapen.vampirism.api.VampirismAPI;
import de.teamlapen.vampirism.api.entity.factions.IPlayableFaction;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class BlasterClientTest extends GameTest {
    /**
     * Minecraft.getInstance() is shared by all tests, so the player and overlay message that hud
     * installs are cleared afterwards; otherwise the next test would start with this test's player
     * and message.
     */
    @AfterEach
    void leaveTheGame() {
        Minecraft.getInstance().player = null;
        Minecraft.getInstance().gui.clearOverlayMessage();
    }

    private static Component hud(IPlayableFaction<?> faction, Item blaster, int rounds) {
        LocalPlayer player = new LocalPlayer(new ClientLevel());
        VampirismAPI.factionPlayerHandler(player).joinFaction(faction);
        ItemStack stack = new ItemStack(blaster);
        stack.set(DataComponents.CURRENT_AMMO.get(), rounds);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        Minecraft.getInstance().player = player;
        // The overlay is cleared before the tick so that a null result means the tick wrote
        // nothing, not that an old message stayed; the ammo-item case below relies on this.
        Minecraft.getInstance().gui.clearOverlayMessage();
        Minecraft.getInstance().tick();
        return Minecraft.getInstance().gui.getOverlayMessage();
    }

    @Test
    void theHudShowsTheRoundsToTheBlastersFactionOnly() {
        assertEquals("Vampire Blaster Ammo: 7 / 10", hud(VReference.VAMPIRE_FACTION, Items.VAMPIRE_BLASTER_ITEM.get(), 7).getString());
        assertEquals("Holy Blaster Ammo: 3 / 10", hud(VReference.HUNTER_FACTION, Items.HOLY_BLASTER_ITEM.get(), 3).getString());

        // A hunter holding the vampire blaster gets a gray refusal instead of the round count; a
        // vampire holding the holy blaster gets the same text.
        Component unfamiliar = hud(VReference.HUNTER_FACTION, Items.VAMPIRE_BLASTER_ITEM.get(), 7);
        assertEquals("You don't know how to use this weapon", unfamiliar.getString());
        assertSame(TextColor.fromLegacyFormat(ChatFormatting.GRAY), unfamiliar.getStyle().getColor());
        assertEquals("You don't know how to use this weapon", hud(VReference.VAMPIRE_FACTION, Items.HOLY_BLASTER_ITEM.get(), 7).getString());
        // Holding ammo rather than a blaster leaves no overlay message at all.
        assertEquals(null, hud(VReference.VAMPIRE_FACTION, Items.HOLY_BLASTER_AMMO.get(), 7));
    }

    @Test
    void eachProjectileIsDrawnAsACuboidAlongItsMotion() {
        for (EntityType<? extends Entity> type : List.of(Entities.VAMPIRE_PROJECTILE.get(), Entities.HOLY_PROJECTILE.get())) {
            @SuppressWarnings("unchecked")
            EntityRenderer<Entity> renderer = EntityRenderers.create((EntityType<Entity>) type);
            Entity projectile = type.create(new ClientLevel());
            // Motion is set along x only, so the extents asserted below show which way the
            // cuboid's long side points.
            projectile.setDeltaMovement(2, 0, 0);
            MultiBufferSource.BufferSource buffers = MultiBufferSource.immediate();

            renderer.render(projectile, 0, 0, new PoseStack(), buffers, 0);

            BufferBuilder buffer = buffers.buffers().values().iterator().next();
            // 24 vertices are six faces of four corners each, a single cuboid.
            assertEquals(24, buffer.vertices().size());
            for (BufferBuilder.Vertex vertex : buffer.vertices()) {
                // Every corner lies 0.3 from the origin along the motion and 0.1 across it, a box
                // 0.6 long and 0.2 wide; y is not checked, and all corners carry alpha 0.8.
                assertEquals(0.3f, Math.abs(vertex.x), 1e-5);
                assertEquals(0.1f, Math.abs(vertex.z), 1e-5);
                assertEquals(0.8f, vertex.alpha, 1e-6);
            }
        }
    }
}
