// Host stand-in.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private static final FluidState NO_FLUID = new FluidState();
    private final Block block;
    private final Map<Property<?>, Object> values;
    public BlockState(Block block) { this(block, Map.of()); }
    private BlockState(Block block, Map<Property<?>, Object> values) { this.block = block; this.values = values; }
    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean is(TagKey<Block> tag) { return block.properties.tags.contains(tag); }
    public boolean isAir() { return block == Blocks.AIR; }
    public FluidState getFluidState() { return NO_FLUID; }
    /**
     * Only chests have block entities here; the real state asks the block whether it is an entity
     * block.
     */
    public boolean hasBlockEntity() { return block instanceof ChestBlock; }
    public float getDestroySpeed(Level level, BlockPos pos) { return block.properties.destroyTime; }
    public boolean requiresCorrectToolForDrops() { return block.properties.requiresCorrectToolForDrops; }
    public boolean blocksMotion() { return block.properties.hasCollision; }
    public VoxelShape getCollisionShape(Level level, BlockPos pos) { return new VoxelShape(!block.properties.hasCollision); }
    public boolean canBeReplaced() { return block.properties.replaceable; }
    public boolean canSurvive(Level level, BlockPos pos) { return block.canSurvive(this, level, pos); }
    public SoundType getSoundType() { return block.properties.soundType; }
    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No " + property + " on " + block);
        return (T) values.get(property);
    }
    /**
     * Adds any property here; the real state throws when the block does not define it.
     */
    public <T> BlockState setValue(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }
}
