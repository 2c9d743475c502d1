// Stand-in for the Minecraft client: the open screen, the player, the font and the GUI size.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    /**
     * Fixed 480x270 here. In Minecraft it follows the window.
     */
    public final int guiWidth = 480;
    public final int guiHeight = 270;
    public Screen screen;
    public LocalPlayer player;
    /** GLFW modifier bits held during the key event being handled. */
    public int modifiers;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, guiWidth, guiHeight);
        System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
    }
}
