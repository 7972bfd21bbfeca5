// Host stand-in.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }
    public MenuType<?> getType() { return menuType; }
    protected Slot addSlot(Slot slot) { slots.add(slot); return slot; }
    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);
    public boolean clickMenuButton(Player player, int id) { return false; }
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack there = slot.getItem();
                int max = slot.getMaxStackSize(stack);
                if (pass == 0 && stack.isStackable() && !there.isEmpty()
                        && ItemStack.isSameItemSameComponents(stack, there) && there.getCount() < max) {
                    int move = Math.min(max - there.getCount(), stack.getCount());
                    there.grow(move);
                    stack.shrink(move);
                    slot.setChanged();
                    moved = true;
                } else if (pass == 1 && there.isEmpty()) {
                    slot.setByPlayer(stack.split(max));
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }
}
