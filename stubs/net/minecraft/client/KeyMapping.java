// Stand-in for Minecraft's key mapping: a bound key that counts presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

public class KeyMapping {
    public enum Category { INVENTORY }

    private final KeyConflictContext context;
    private final KeyModifier modifier;
    private final InputConstants.Key key;
    private int clickCount;

    /**
     * The name and category are dropped here; Minecraft's KeyMapping keeps both, for example for
     * the controls screen.
     */
    public KeyMapping(String name, KeyConflictContext context, KeyModifier modifier, InputConstants.Key key, Category category) {
        this.context = context;
        this.modifier = modifier;
        this.key = key;
    }

    public KeyMapping(String name, int keyCode, Category category) {
        this(name, KeyConflictContext.UNIVERSAL, KeyModifier.NONE, InputConstants.Type.KEYSYM.getOrCreate(keyCode), category);
    }

    /** Counts one press when the key is this mapping's. */
    public void click(InputConstants.Key pressed) {
        if (key.equals(pressed)) clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean isActiveAndMatches(InputConstants.Key pressed) {
        return key.equals(pressed) && context.isActive() && modifier.isActive();
    }
}
