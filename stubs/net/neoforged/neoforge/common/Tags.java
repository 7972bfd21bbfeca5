// Host stand-in.
package net.neoforged.neoforge.common;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class Tags {
    public static class Items {
        public static final TagKey<Item> TOOLS_SHEAR = new TagKey<>("c:tools/shear");
    }
}
