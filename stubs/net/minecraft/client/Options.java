// Host stand-in.
package net.minecraft.client;

public class Options {
    /**
     * Fixed here; vanilla's binding can be changed.
     */
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", 69);
}
