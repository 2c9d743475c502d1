// Stand-in for Minecraft's item stack: one item, or empty.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

/**
 * No count; unlike Minecraft, hover name ignores custom names.
 */
public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return item == null;
    }

    public Item getItem() {
        return item;
    }

    public Component getHoverName() {
        return item.getName();
    }
}
