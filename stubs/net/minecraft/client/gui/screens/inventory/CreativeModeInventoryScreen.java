// Stand-in for Minecraft's creative inventory: one slot per registered item, then the player's hotbar.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    public CreativeModeInventoryScreen(Inventory inventory) {
        super(new AbstractContainerMenu() {}, Component.literal("Creative"));
        // Every registered item gets a slot in one unscrolled grid; Minecraft instead shows one
        // tab's items nine by five, with scrolling.
        Container items = new Container(BuiltInRegistries.ITEM.values().size());
        int i = 0;
        for (Item item : BuiltInRegistries.ITEM.values()) {
            items.setItem(i, new ItemStack(item));
            getMenu().slots.add(new Slot(items, i, 8 + (i % 9) * 18, 18 + (i / 9) * 18));
            i++;
        }
        for (int h = 0; h < 9; h++) getMenu().slots.add(new Slot(inventory, h, 8 + h * 18, 142));
    }
}
