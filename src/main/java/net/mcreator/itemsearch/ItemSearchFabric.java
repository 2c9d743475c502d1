/*
 * Client entry point: it initializes State, registers the search and config key bindings with
 * defaults F and K, and attaches ItemSearch handlers to screens. A tick handler opens the config
 * screen, and an after-init hook wires key presses and rendering into each class_465 screen.
 * Support.showOnce is called each time the client joins a server.
 */
package net.mcreator.itemsearch;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.minecraft.class_304;
import net.minecraft.class_465;
import org.lwjgl.glfw.GLFW;

public class ItemSearchFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        State.init();

        // The bindings are stored in static ItemSearch fields, so the tick handler and ItemSearch
        // read these same instances.
        ItemSearch.searchKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.itemsearch.search", GLFW.GLFW_KEY_F, class_304.class_11900.field_62559)
        );
        ItemSearch.openConfigKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.itemsearch.open_config", GLFW.GLFW_KEY_K, class_304.class_11900.field_62559)
        );

        ClientTickEvents.END_CLIENT_TICK.register(mc -> {
            // Loops while method_1436 returns true; the config screen is opened only when
            // field_1755 is null, otherwise that pass does nothing.
            while (ItemSearch.openConfigKey.method_1436())
                if (mc.field_1755 == null)
                    mc.method_1507(new ItemSearch.ConfigScreen(null));
        });

        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Screens that are not class_465 get no hooks and return here.
            if (!(screen instanceof class_465))
                return;

            ItemSearch.onScreenInit(screen);
            // These hooks belong to this one screen instance, so they are added again for every
            // screen that finishes init.
            ScreenKeyboardEvents.allowKeyPress(screen).register(ItemSearch::onKeyPress);
            ScreenEvents.afterRender(screen).register((s, drawContext, mouseX, mouseY, tickDelta) ->
                    ItemSearch.onAfterRender(s, drawContext, mouseX, mouseY)
            );
        });

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> Support.showOnce(client));
    }
}
