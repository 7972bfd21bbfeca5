// Host stand-in: slots 0-8 are the hotbar, 9-35 the rest.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player player;
    /**
     * 36 main slots only; the real inventory adds armour and offhand.
     */
    private final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public Inventory(Player player) { this.player = player; }
    @Override public int getContainerSize() { return items.size(); }
    @Override public ItemStack getItem(int slot) { return items.get(slot); }
    @Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
    @Override public void setChanged() {}
}
