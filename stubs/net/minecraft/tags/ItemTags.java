// Host stand-in.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public class ItemTags {
    /**
     * Bare names, without the game's namespace and item registry.
     */
    public static final TagKey<Item> SWORDS = new TagKey<>("swords");
    public static final TagKey<Item> AXES = new TagKey<>("axes");
    public static final TagKey<Item> PICKAXES = new TagKey<>("pickaxes");
    public static final TagKey<Item> HOES = new TagKey<>("hoes");
    public static final TagKey<Item> SAPLINGS = new TagKey<>("saplings");
}
