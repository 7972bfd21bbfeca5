// Host stand-in.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.common.Tags;

public class Items {
    public static final Item AIR = block(Blocks.AIR, new Item.Properties());
    public static final Item STONE = block(Blocks.STONE, new Item.Properties());
    public static final Item DIRT = block(Blocks.DIRT, new Item.Properties());
    public static final Item OAK_LOG = block(Blocks.OAK_LOG, new Item.Properties());
    public static final Item OAK_SAPLING = block(Blocks.OAK_SAPLING, new Item.Properties().tags(ItemTags.SAPLINGS));
    public static final Item BIRCH_SAPLING = block(Blocks.BIRCH_SAPLING, new Item.Properties().tags(ItemTags.SAPLINGS));
    public static final Item WHITE_WOOL = item("white_wool", new Item.Properties());
    /**
     * Sword and hoe get no tool rule here; the real ones mine cobwebs and hoe-mineable blocks
     * faster.
     */
    public static final Item IRON_SWORD = item("iron_sword", new Item.Properties().durability(250).tags(ItemTags.SWORDS));
    public static final Item IRON_AXE = item("iron_axe",
            new Item.Properties().durability(250).tool(BlockTags.MINEABLE_WITH_AXE, 6.0F).tags(ItemTags.AXES));
    public static final Item IRON_PICKAXE = item("iron_pickaxe",
            new Item.Properties().durability(250).tool(BlockTags.MINEABLE_WITH_PICKAXE, 6.0F).tags(ItemTags.PICKAXES));
    public static final Item IRON_HOE = item("iron_hoe", new Item.Properties().durability(250).tags(ItemTags.HOES));
    public static final Item SHEARS = item("shears", new Item.Properties().durability(238).tags(Tags.Items.TOOLS_SHEAR));
    private static Item block(Block block, Item.Properties properties) {
        return BuiltInRegistries.ITEM.register(BuiltInRegistries.BLOCK.getKey(block), new BlockItem(block, properties));
    }
    private static Item item(String name, Item.Properties properties) {
        return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(name), new Item(properties));
    }
}
