// Stand-in for Minecraft's player inventory screen: the 36 inventory slots.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class InventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    public InventoryScreen(Inventory inventory) {
        super(new AbstractContainerMenu() {}, Component.literal("Inventory"));
        // There are no crafting, armour or offhand slots, which Minecraft's inventory menu also
        // holds.
        for (int i = 0; i < 36; i++) getMenu().slots.add(new Slot(inventory, i, 8 + (i % 9) * 18, 84 + (i / 9) * 18));
    }
}
