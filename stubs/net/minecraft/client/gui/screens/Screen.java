// Stand-in for Minecraft's screen (not the real game): a titled GUI screen sized by the window and given the client's font.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Font font;
    public int width;
    public int height;
    /** How many times the background was drawn (nothing else is recorded for it). */
    public int backgroundRenders;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        this.font = Minecraft.getInstance().font;
        init();
    }

    protected void init() {
    }

    /**
     * This draws nothing, unlike Minecraft's screen, which draws its background and its widgets.
     */
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        backgroundRenders++;
    }
}
