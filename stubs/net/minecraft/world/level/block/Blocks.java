// Host stand-in.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;

public class Blocks {
    /**
     * Every block here keeps the default stone sound type, whereas real logs, dirt and saplings
     * have their own.
     */
    public static final Block AIR = register("air", new Block(Block.Properties.of().noCollission().replaceable()));
    public static final Block STONE = register("stone",
            new Block(Block.Properties.of().strength(1.5F).requiresCorrectToolForDrops().tags(BlockTags.MINEABLE_WITH_PICKAXE)));
    public static final Block DIRT = register("dirt", new Block(Block.Properties.of().strength(0.5F).tags(BlockTags.DIRT)));
    public static final Block BEDROCK = register("bedrock", new Block(Block.Properties.of().strength(-1.0F)));
    public static final Block GOLD_BLOCK = register("gold_block",
            new Block(Block.Properties.of().strength(3.0F).requiresCorrectToolForDrops().tags(BlockTags.MINEABLE_WITH_PICKAXE)));
    public static final Block PLAYER_HEAD = register("player_head", new Block(Block.Properties.of().strength(1.0F)));
    public static final Block CHEST = register("chest", new ChestBlock(Block.Properties.of().strength(2.5F).tags(BlockTags.MINEABLE_WITH_AXE)));
    public static final Block OAK_LOG = register("oak_log",
            new Block(Block.Properties.of().strength(2.0F).tags(BlockTags.LOGS, BlockTags.MINEABLE_WITH_AXE)));
    public static final Block OAK_SAPLING = register("oak_sapling",
            new SaplingBlock(Block.Properties.of().noCollission()));
    public static final Block BIRCH_SAPLING = register("birch_sapling",
            new SaplingBlock(Block.Properties.of().noCollission()));
    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace(name), block);
    }
}
