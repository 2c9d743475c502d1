// Stand-in for Minecraft's language: key -> text, filled by the client at start.
package net.minecraft.client.resources.language;

import java.util.HashMap;
import java.util.Map;

public class I18n {
    /** The game's own text, then each mod's lang file. */
    public static final Map<String, String> LANGUAGE = new HashMap<>(Map.of("gui.done", "Done"));

    public static String get(String key) {
        return LANGUAGE.getOrDefault(key, key);
    }
}
