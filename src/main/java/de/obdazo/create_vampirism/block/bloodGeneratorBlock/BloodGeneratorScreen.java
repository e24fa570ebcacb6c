package de.obdazo.create_vampirism.block.bloodGeneratorBlock;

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
    private static final ResourceLocation TEXTURE = new ResourceLocation("create_vampirism", path);

    public BloodGeneratorScreen(BloodGeneratorMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        guiGraphics.m_280218_(TEXTURE, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);

        int fluidAmount = this.f_97732_.getFluidAmount();
        int tankCapacity = this.f_97732_.getTankCapacity();
        if (fluidAmount > 0 && tankCapacity > 0) {
            int fluidHeight = (int) ((fluidAmount / (float) tankCapacity) * 47);
            int fluidX = this.f_97735_ + 123;
            int fluidY = this.f_97736_ + 12 + (52 - fluidHeight);
            guiGraphics.m_280218_(TEXTURE, fluidX, fluidY, 176, 0, 13, fluidHeight);
        }
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, 8, 6, 4210752, false);
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, 8, this.f_97727_ - 96 + 2, 4210752, false);
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_280072_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);

        if (mouseX >= this.f_97735_ + 118 && mouseX < this.f_97735_ + 118 + 22 &&
                mouseY >= this.f_97736_ + 12 && mouseY < this.f_97736_ + 12 + 56) {

            int fluidAmount = this.f_97732_.getFluidAmount();
            int tankCapacity = this.f_97732_.getTankCapacity();
            List<Component> tooltip = new ArrayList<>();
            Component detailLine = Component.m_237110_("tooltip.create_vampirism.blood_amount", fluidAmount, tankCapacity)
                    .m_130940_(ChatFormatting.RED);
            tooltip.add(detailLine);
            guiGraphics.m_280677_(this.f_96547_, tooltip, Optional.empty(), mouseX, mouseY);
        }
    }
}
