// Stand-in for Minecraft's text component.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.client.resources.language.I18n;

public interface Component {
    /** Own text, then the appended parts. */
    String getString();

    Style getStyle();

    List<Component> getSiblings();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent translatable(String key) {
        // Looked up now; Minecraft looks up when shown.
        return literal(I18n.get(key));
    }

    /** The language's text for key, else fallback; %s and %% filled from args (a Component by its text). */
    static MutableComponent translatableWithFallback(String key, String fallback, Object... args) {
        Object[] shown = args.clone();
        for (int i = 0; i < shown.length; i++) if (shown[i] instanceof Component c) shown[i] = c.getString();
        return literal(String.format(I18n.LANGUAGE.getOrDefault(key, fallback), shown));
    }
}
