// Stand-in for NeoForge's key conflict context: where a key mapping is active.
package net.neoforged.neoforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext {
    UNIVERSAL, GUI;

    public boolean isActive() {
        return this == UNIVERSAL || Minecraft.getInstance().screen != null;
    }
}
