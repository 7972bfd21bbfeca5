// Host stand-in.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

/**
 * These keys keep only a plain path, with no registry or namespace.
 */
public class BlockTags {
    public static final TagKey<Block> LOGS = new TagKey<>("logs");
    public static final TagKey<Block> DIRT = new TagKey<>("dirt");
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = new TagKey<>("mineable/pickaxe");
    public static final TagKey<Block> MINEABLE_WITH_AXE = new TagKey<>("mineable/axe");
}
