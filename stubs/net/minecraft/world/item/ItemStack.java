// Host stand-in.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count, damage;
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { setCount(count + amount); }
    public void shrink(int amount) { grow(-amount); }
    public ItemStack copy() { return copyWithCount(getCount()); }
    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        return copy;
    }
    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }
    public int getMaxStackSize() { return getItem().properties.maxStackSize; }
    public boolean isStackable() { return getMaxStackSize() > 1; }
    public int getDamageValue() { return damage; }
    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) { return getItem().properties.tags.contains(tag); }
    /**
     * Compares only item and damage here; the real check compares every data component.
     */
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.damage == b.damage;
    }
    public boolean isCorrectToolForDrops(BlockState state) {
        return getItem().properties.mineable != null && state.is(getItem().properties.mineable);
    }
    public float getDestroySpeed(BlockState state) { return isCorrectToolForDrops(state) ? getItem().properties.speed : 1.0F; }
    /**
     * Only adds damage and shrinks at the limit; the real method also applies enchantments, spares
     * creative players and plays a break sound.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        int max = getItem().properties.maxDamage;
        if (max <= 0 || isEmpty()) return;
        damage += amount;
        if (damage >= max) { shrink(1); damage = 0; }
    }
}
