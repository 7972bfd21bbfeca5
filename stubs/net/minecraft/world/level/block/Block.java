// Host stand-in.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final Properties properties;
    private BlockState defaultState;
    public Block(Properties properties) { this.properties = properties; this.defaultState = new BlockState(this); }
    protected final void registerDefaultState(BlockState state) { defaultState = state; }
    public final BlockState defaultBlockState() { return defaultState; }
    public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }
    /**
     * Drops one of the block's own item unless a required tool is missing; the real method rolls
     * the block's loot table.
     */
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        if (state.requiresCorrectToolForDrops() && !tool.isCorrectToolForDrops(state)) return List.of();
        ItemStack drop = new ItemStack(state.getBlock().asItem());
        return drop.isEmpty() ? List.of() : List.of(drop);
    }
    public boolean canSurvive(BlockState state, Level level, BlockPos pos) { return true; }
    public static class Properties {
        public float destroyTime;
        public boolean requiresCorrectToolForDrops;
        public boolean hasCollision = true;
        public boolean replaceable;
        public SoundType soundType = SoundType.STONE;
        public List<TagKey<Block>> tags = List.of();
        public static Properties of() { return new Properties(); }
        /**
         * Sets only destroy time here; the real method also sets explosion resistance.
         */
        public Properties strength(float destroyTime) { this.destroyTime = destroyTime; return this; }
        public Properties requiresCorrectToolForDrops() { requiresCorrectToolForDrops = true; return this; }
        public Properties noCollission() { hasCollision = false; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        @SafeVarargs
        public final Properties tags(TagKey<Block>... tags) { this.tags = List.of(tags); return this; }
    }
}
