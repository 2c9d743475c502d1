// Stand-in for Minecraft's mutable text component: text, a style and appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

/**
 * withStyle(Style) here replaces the whole style, whereas Minecraft's merges the given style over
 * the current one.
 */
public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent append(Component part) {
        siblings.add(part);
        return this;
    }

    public MutableComponent withStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        return withStyle(style.withColor(format));
    }

    public MutableComponent withStyle(UnaryOperator<Style> change) {
        return withStyle(change.apply(style));
    }

    @Override
    public String getString() {
        StringBuilder b = new StringBuilder(text);
        for (Component part : siblings) b.append(part.getString());
        return b.toString();
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }
}
