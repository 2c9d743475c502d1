// Stand-in for Minecraft's built-in registries: the item registry, in registration order.
package net.minecraft.core.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();

    public static class Registry<T> {
        private final Map<Identifier, T> entries = new LinkedHashMap<>();

        /** The entry registered under id, registered by the factory when new. */
        public T getOrRegister(Identifier id, java.util.function.Supplier<T> factory) {
            return entries.computeIfAbsent(id, k -> factory.get());
        }

        public Identifier getKey(T value) {
            for (Map.Entry<Identifier, T> e : entries.entrySet()) if (e.getValue() == value) return e.getKey();
            // Null here. Minecraft's item registry gives its default, air.
            return null;
        }

        public Collection<T> values() {
            return entries.values();
        }
    }
}
