// Host stand-in.
package net.minecraft.world;

import java.util.*;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.*;
import com.mojang.serialization.Codec;

public class ContainerHelper {
    private static final Codec<Map<Integer, ItemStack>> SLOTS = new Codec<>() {};
    /**
     * Keeps copies of non-empty stacks by slot index, not the game's encoded slot-tagged list.
     */
    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        Map<Integer, ItemStack> saved = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isEmpty()) saved.put(i, items.get(i).copy());
        }
        output.store("Items", SLOTS, saved);
    }
    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        input.read("Items", SLOTS).ifPresent(saved -> saved.forEach((i, stack) -> {
            if (i < items.size()) items.set(i, stack.copy());
        }));
    }
}
