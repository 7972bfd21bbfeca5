// Host stand-in.
package net.minecraft.core;

import com.mojang.serialization.Codec;

public class BlockPos {
    /**
     * An empty codec here; vanilla's encodes three ints.
     */
    public static final Codec<BlockPos> CODEC = new Codec<>() {};
    protected int x, y, z;
    public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos above() { return above(1); }
    public BlockPos above(int n) { return offset(0, n, 0); }
    public BlockPos below() { return offset(0, -1, 0); }
    public BlockPos relative(Direction direction) { return offset(direction.getStepX(), 0, direction.getStepZ()); }
    public double distSqr(BlockPos other) {
        return (double) (x - other.x) * (x - other.x) + (double) (y - other.y) * (y - other.y) + (double) (z - other.z) * (z - other.z);
    }
    public BlockPos immutable() { return this; }
    /**
     * Gives plain x, y, z here, unlike vanilla's BlockPos{x=..., y=..., z=...} form.
     */
    @Override public String toString() { return x + ", " + y + ", " + z; }
    @Override public boolean equals(Object o) { return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z; }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }
        public MutableBlockPos set(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
        @Override public BlockPos immutable() { return new BlockPos(x, y, z); }
    }
}
