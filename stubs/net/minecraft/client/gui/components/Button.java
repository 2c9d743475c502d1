// Stand-in for Minecraft's button widget: bounds, a message and what a click runs.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Button {
    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    private final int x, y, width, height;
    private final OnPress onPress;
    private Component message;

    private Button(Builder b) {
        x = b.x; y = b.y; width = b.width; height = b.height;
        onPress = b.onPress; message = b.message;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    /**
     * A flat grey fill stands in for the textured sprite that Minecraft's Button draws.
     */
    public void extractRenderState(GuiGraphicsExtractor g) {
        g.fill(x, y, x + width, y + height, 0xFF404040);
        g.textRenderer().accept(TextAlignment.CENTER, x + width / 2, y + (height - 8) / 2, message);
    }

    /** A left click inside the bounds runs the button. */
    public boolean mouseClicked(MouseButtonEvent event) {
        // There is no active or visible check and no click sound, unlike Minecraft's widgets,
        // which ignore clicks while inactive or hidden.
        if (event.button() != 0 || event.x() < x || event.x() >= x + width || event.y() < y || event.y() >= y + height) return false;
        onPress.onPress(this);
        return true;
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width, height;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            this.x = x; this.y = y; this.width = width; this.height = height;
            return this;
        }

        /** The stand-in renderer draws no tooltips. */
        public Builder tooltip(Tooltip tooltip) {
            return this;
        }

        public Button build() {
            return new Button(this);
        }
    }
}
