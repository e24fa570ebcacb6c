// Stand-in for Minecraft's client (not the real game): the single client holding player, level, HUD, font, item renderer and open screen; tick() posts the client tick events.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer player;
    public ClientLevel level;
    public final Gui gui = new Gui();
    public final Font font = new Font();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    public Screen screen;

    public static Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(854, 480);
    }

    /** One client tick: the Pre then the Post client tick event on the game bus. */
    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
