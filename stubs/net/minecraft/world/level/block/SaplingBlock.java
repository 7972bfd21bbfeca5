// Host stand-in.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class SaplingBlock extends Block {
    public SaplingBlock(Properties properties) { super(properties); }
    @Override public boolean canSurvive(BlockState state, Level level, BlockPos pos) {
        // Real saplings also accept farmland below.
        return level.getBlockState(pos.below()).is(BlockTags.DIRT);
    }
}
