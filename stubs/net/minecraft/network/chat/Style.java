// Stand-in for Minecraft's text style; each "with" returns a new Style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Only colour, underline, click and hover; Minecraft's style also holds bold, italic, font and
 * more.
 */
public record Style(TextColor color, boolean underlined, ClickEvent clickEvent, HoverEvent hoverEvent) {
    public static final Style EMPTY = new Style(null, false, null, null);

    public Style withColor(TextColor color) {
        return new Style(color, underlined, clickEvent, hoverEvent);
    }

    public Style withColor(ChatFormatting format) {
        return withColor(TextColor.fromRgb(format.color));
    }

    public Style withUnderlined(boolean underlined) {
        return new Style(color, underlined, clickEvent, hoverEvent);
    }

    public Style withClickEvent(ClickEvent clickEvent) {
        return new Style(color, underlined, clickEvent, hoverEvent);
    }

    public Style withHoverEvent(HoverEvent hoverEvent) {
        return new Style(color, underlined, clickEvent, hoverEvent);
    }
}
