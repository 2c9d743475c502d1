// Stand-in for NeoForge's key modifier: the modifier a key mapping needs held.
package net.neoforged.neoforge.client.settings;

import net.minecraft.client.Minecraft;
import org.lwjgl.glfw.GLFW;

public enum KeyModifier {
    NONE, CONTROL;

    public boolean isActive() {
        return this == NONE || (Minecraft.getInstance().modifiers & GLFW.GLFW_MOD_CONTROL) != 0;
    }
}
