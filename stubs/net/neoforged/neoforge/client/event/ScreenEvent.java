// Stand-in for NeoForge's screen events: keys, typed characters and the drawn frame.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Only key presses, typed characters and post-draw rendering are modelled; NeoForge's other screen
 * events, such as opening, init and mouse clicks, have no class here.
 */
public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public abstract static class KeyPressed extends ScreenEvent {
        private final KeyEvent keyEvent;

        protected KeyPressed(Screen screen, KeyEvent keyEvent) {
            super(screen);
            this.keyEvent = keyEvent;
        }

        public int getKeyCode() {
            return keyEvent.key();
        }

        public KeyEvent getKeyEvent() {
            return keyEvent;
        }

        /** Before the screen handles the key; cancelling keeps it from the screen. */
        public static class Pre extends KeyPressed implements ICancellableEvent {
            public Pre(Screen screen, KeyEvent keyEvent) {
                super(screen, keyEvent);
            }
        }
    }

    public abstract static class CharacterTyped extends ScreenEvent {
        private final int codePoint;

        protected CharacterTyped(Screen screen, int codePoint) {
            super(screen);
            this.codePoint = codePoint;
        }

        public int getCodePoint() {
            return codePoint;
        }

        /** Before the screen takes the character; cancellable. */
        public static class Pre extends CharacterTyped implements ICancellableEvent {
            public Pre(Screen screen, int codePoint) {
                super(screen, codePoint);
            }
        }
    }

    /**
     * No mouse position or partial tick, which NeoForge's render event also gives.
     */
    public abstract static class Render extends ScreenEvent {
        private final GuiGraphicsExtractor guiGraphics;

        protected Render(Screen screen, GuiGraphicsExtractor guiGraphics) {
            super(screen);
            this.guiGraphics = guiGraphics;
        }

        public GuiGraphicsExtractor getGuiGraphics() {
            return guiGraphics;
        }

        /** After the screen has drawn. */
        public static class Post extends Render {
            public Post(Screen screen, GuiGraphicsExtractor guiGraphics) {
                super(screen, guiGraphics);
            }
        }
    }
}
