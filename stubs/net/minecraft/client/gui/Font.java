// Stand-in for Minecraft's font: a fixed 6 px a character.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return text.length() * 6;
    }
}
