// Stand-in for Minecraft's HUD (not the real game): keeps the last action-bar overlay message.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Gui {
    private Component overlayMessage;
    private boolean animateOverlayMessageColor;

    public void setOverlayMessage(Component message, boolean animateColor) {
        this.overlayMessage = message;
        this.animateOverlayMessageColor = animateColor;
    }

    public Component getOverlayMessage() {
        return overlayMessage;
    }

    public boolean isOverlayMessageAnimated() {
        return animateOverlayMessageColor;
    }

    public void clearOverlayMessage() {
        overlayMessage = null;
        animateOverlayMessageColor = false;
    }
}
