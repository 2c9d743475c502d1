// Stand-in for Minecraft's chat formatting codes: the colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    AQUA(0x55FFFF), YELLOW(0xFFFF55), WHITE(0xFFFFFF);

    public final int color;

    ChatFormatting(int color) {
        this.color = color;
    }
}
