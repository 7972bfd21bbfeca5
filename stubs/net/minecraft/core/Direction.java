// Host stand-in.
package net.minecraft.core;

public enum Direction {
    /**
     * No UP or DOWN here, unlike vanilla.
     */
    NORTH(0, -1), SOUTH(0, 1), WEST(-1, 0), EAST(1, 0);
    private final int stepX, stepZ;
    Direction(int stepX, int stepZ) { this.stepX = stepX; this.stepZ = stepZ; }
    public int getStepX() { return stepX; }
    public int getStepZ() { return stepZ; }
}
