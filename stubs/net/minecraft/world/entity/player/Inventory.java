// Stand-in for Minecraft's player inventory: 36 stacks, slots 0-8 the hotbar.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory extends Container {
    public Inventory() {
        super(36);
    }

    /** Puts the stack in the first empty slot; false when full. */
    public boolean add(ItemStack stack) {
        // Never merges into matching stacks, unlike Minecraft.
        for (int i = 0; i < items.length; i++) {
            if (items[i].isEmpty()) {
                items[i] = stack;
                return true;
            }
        }
        return false;
    }
}
