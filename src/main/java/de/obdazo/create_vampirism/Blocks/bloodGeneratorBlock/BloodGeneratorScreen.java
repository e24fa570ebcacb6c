/*
 * Client-side screen for BloodGeneratorMenu that draws a fixed GUI texture, a tank bar scaled to
 * how full the tank is, and the title and inventory labels. The fluid amount and capacity are read
 * from the menu on every frame, for both the bar and the red tooltip shown while the mouse is over
 * the tank area.
 */
package de.ObdaZo.create_vampirism.Blocks.bloodGeneratorBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

public class BloodGeneratorScreen extends AbstractContainerScreen<BloodGeneratorMenu> {
    private static final String path = "textures/gui/blood_generator_ui.png";
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("create_vampirism", path);

    public BloodGeneratorScreen(BloodGeneratorMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // These are the panel size in pixels, matching the region blitted from the texture at
        // leftPos and topPos.
        this.imageWidth = 176;
        this.imageHeight = 166;
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        guiGraphics.blit(TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);

        int fluidAmount = this.menu.getFluidAmount();
        int tankCapacity = this.menu.getTankCapacity();
        // This skips drawing when the tank is empty and avoids dividing by a zero capacity.
        if (fluidAmount > 0 && tankCapacity > 0) {
            // The fill is scaled to at most 47 pixels and truncated: 500 of 1000 gives 23.5, so 23
            // pixels. The bar is anchored so its bottom stays fixed, and 23 pixels starts at
            // topPos+12+29.
            int fluidHeight = (int) ((fluidAmount / (float) tankCapacity) * 47);
            int fluidX = this.leftPos + 123;
            int fluidY = this.topPos + 12 + (52 - fluidHeight);
            // The bar graphic is read from the texture at u=176, v=0, 13 pixels wide, to the right
            // of the panel.
            guiGraphics.blit(TEXTURE, fluidX, fluidY, 176, 0, 13, fluidHeight);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.drawString(this.font, this.title, 8, 6, 4210752, false);
        // With a height of 166 the inventory label sits at y=72, just above the player inventory
        // slots.
        guiGraphics.drawString(this.font, this.playerInventoryTitle, 8, this.imageHeight - 96 + 2, 4210752, false);
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // The order matters: background first, then the slots, renderBg and labels through super,
        // and tooltips last so they draw on top.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderTooltip(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.renderTooltip(guiGraphics, mouseX, mouseY);

        // The hover box is 22 by 56 pixels starting at (118, 12) within the panel, so it is larger
        // than the 13-pixel-wide bar.
        if (mouseX >= this.leftPos + 118 && mouseX < this.leftPos + 118 + 22 &&
                mouseY >= this.topPos + 12 && mouseY < this.topPos + 12 + 56) {

            int fluidAmount = this.menu.getFluidAmount();
            int tankCapacity = this.menu.getTankCapacity();
            List<Component> tooltip = new ArrayList<>();
            // The translation receives the amount and capacity as arguments.
            Component detailLine = Component.translatable("tooltip.create_vampirism.blood_amount", fluidAmount, tankCapacity)
                    .withStyle(ChatFormatting.RED);
            tooltip.add(detailLine);
            guiGraphics.renderTooltip(this.font, tooltip, Optional.empty(), mouseX, mouseY);
        }
    }
}
