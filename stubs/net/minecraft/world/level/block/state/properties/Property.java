// Host stand-in.
package net.minecraft.world.level.block.state.properties;

/**
 * The name is dropped here, while Minecraft's Property keeps it for getName.
 */
public class Property<T> {
    public Property(String name) {}
}
