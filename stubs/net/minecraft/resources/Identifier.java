// Stand-in for Minecraft's namespaced identifier (namespace:path).
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    /** "ns:path", or "path" in the minecraft namespace. */
    public static Identifier parse(String text) {
        // Unlike Minecraft, accepts any characters without throwing.
        int colon = text.indexOf(':');
        return colon < 0 ? new Identifier("minecraft", text) : new Identifier(text.substring(0, colon), text.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
