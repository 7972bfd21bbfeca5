// Host stand-in.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

/**
 * Keeps only plain text or a key, with no style, arguments or siblings as in the game.
 */
public class Component {
    private final String text;
    private final boolean translatable;
    private Component(String text, boolean translatable) { this.text = text; this.translatable = translatable; }
    public static Component literal(String text) { return new Component(text, false); }
    public static Component empty() { return literal(""); }
    public static Component translatable(String key) { return new Component(key, true); }
    public String getString() { return translatable ? Language.getOrDefault(text) : text; }
}
