// Stand-in for Minecraft's GUI renderer: records each draw operation as a line, positions after the pose.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final int width;

    public GuiGraphicsExtractor(int width) {
        this.width = width;
    }

    public int guiWidth() {
        return width;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    private String at(float x, float y) {
        Vector2f p = pose.transformPosition(x, y, new Vector2f());
        return Math.round(p.x) + " " + Math.round(p.y);
    }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        drawn.add(String.format("fill %s %s #%08X", at(x1, y1), at(x2, y2), argb));
    }

    public ActiveTextCollector textRenderer() {
        return (alignment, x, y, text) -> {
            var color = text.getStyle().color();
            drawn.add(String.format("text %s %s #%06X %s", alignment, at(x, y),
                    (color == null ? 0xFFFFFF : color.value()) & 0xFFFFFF, text.getString()));
        };
    }
}
