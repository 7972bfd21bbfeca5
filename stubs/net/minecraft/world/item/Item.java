// Host stand-in.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class Item {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    final Properties properties;
    public Item(Properties properties) { this.properties = properties; }
    public static class Properties {
        /**
         * Defaults to 99 here; the real default stack size is 64.
         */
        int maxStackSize = 99;
        int maxDamage;
        TagKey<Block> mineable;
        float speed = 1.0F;
        List<TagKey<Item>> tags = List.of();
        public Properties durability(int damage) { maxDamage = damage; maxStackSize = 1; return this; }
        /** The stand-in's tool rule: the blocks this item mines well, and how fast. */
        public Properties tool(TagKey<Block> mineable, float speed) {
            this.mineable = mineable;
            this.speed = speed;
            return this;
        }
        @SafeVarargs
        public final Properties tags(TagKey<Item>... tags) { this.tags = List.of(tags); return this; }
    }
}
