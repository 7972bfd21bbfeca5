// Host stand-in.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockPos worldPosition;
    private final BlockState blockState;
    public BlockEntity(BlockPos pos, BlockState blockState) { this.worldPosition = pos; this.blockState = blockState; }
    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return blockState; }
    /**
     * Does nothing here; real marks chunk for saving.
     */
    public void setChanged() {}
}
