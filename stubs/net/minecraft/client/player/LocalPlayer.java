// Stand-in for Minecraft's client player: an inventory, and chat shown on standard output.
package net.minecraft.client.player;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class LocalPlayer {
    private final Inventory inventory = new Inventory();

    public Inventory getInventory() {
        return inventory;
    }

    public void sendSystemMessage(Component message) {
        // The message is printed, not added to the chat overlay as Minecraft's LocalPlayer does.
        System.out.println("chat: " + message.getString());
        printLinks(message);
    }

    private static void printLinks(Component part) {
        if (part.getStyle().clickEvent() instanceof ClickEvent.OpenUrl url) System.out.println("chat link: " + url.uri());
        for (Component sibling : part.getSiblings()) printLinks(sibling);
    }
}
