// Stand-in for Minecraft's input constants: keys as (type, code) values.
package com.mojang.blaze3d.platform;

import net.minecraft.client.input.KeyEvent;

public class InputConstants {
    public enum Type {
        KEYSYM;

        public Key getOrCreate(int code) {
            return new Key(this, code);
        }
    }

    public record Key(Type type, int value) {}

    public static Key getKey(KeyEvent event) {
        return Type.KEYSYM.getOrCreate(event.key());
    }
}
