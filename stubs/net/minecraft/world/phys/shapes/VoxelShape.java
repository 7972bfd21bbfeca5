// Host stand-in.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
    private final boolean empty;
    /**
     * Emptiness is a flag fixed at construction here; the real VoxelShape works it out from its
     * shape data.
     */
    public VoxelShape(boolean empty) { this.empty = empty; }
    public boolean isEmpty() { return empty; }
}
