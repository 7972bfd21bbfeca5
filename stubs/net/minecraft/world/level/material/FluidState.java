// Host stand-in: the stand-in's world holds no fluids.
package net.minecraft.world.level.material;

public class FluidState {
    public boolean isEmpty() { return true; }
}
