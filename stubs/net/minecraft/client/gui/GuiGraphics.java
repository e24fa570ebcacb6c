// Stand-in for Minecraft's GUI drawing helper (not the real game, nothing is drawn): records the textures, text, tooltips and items it was asked to draw.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

/**
 * Positions are recorded in screen coordinates: the x and y given by the caller
 * moved by the current pose (so labels drawn under a translated pose land where
 * the game would put them).
 */
public class GuiGraphics {
    public record Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }

    public record Text(String text, int x, int y, int color) {
    }

    private final PoseStack pose = new PoseStack();
    public final List<Blit> blits = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    public final List<List<Component>> tooltips = new ArrayList<>();
    public final List<ItemStack> items = new ArrayList<>();

    public PoseStack pose() {
        return pose;
    }

    private int screenX(int x, int y) {
        return Math.round(pose.last().pose().transformPosition(x, y, 0, new Vector3f()).x());
    }

    private int screenY(int x, int y) {
        return Math.round(pose.last().pose().transformPosition(x, y, 0, new Vector3f()).y());
    }

    public void blit(ResourceLocation texture, int x, int y, int uOffset, int vOffset, int width, int height) {
        blits.add(new Blit(texture, screenX(x, y), screenY(x, y), uOffset, vOffset, width, height));
    }

    /** Returns the x just past the drawn text, as the game does. */
    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        texts.add(new Text(text.getString(), screenX(x, y), screenY(x, y), color));
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public void renderTooltip(Font font, List<Component> lines, Optional<TooltipComponent> visualTooltip, int mouseX, int mouseY) {
        tooltips.add(List.copyOf(lines));
    }

    public void renderItem(ItemStack stack, int x, int y) {
        items.add(stack);
    }
}
