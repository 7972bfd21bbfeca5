// Host stand-in.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    public float yBodyRot, yHeadRot;
    public int swingCount;
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        this.health = (float) getAttributeValue(Attributes.MAX_HEALTH);
    }
    @Override public void tick() { super.tick(); aiStep(); }
    protected void aiStep() {}
    public double getAttributeValue(Attribute attribute) { return attributes.getValue(attribute); }
    public float getHealth() { return health; }
    @Override public boolean isAlive() { return super.isAlive() && health > 0; }
    /**
     * No armour, resistance or hurt cooldown applies, so each call on a live entity subtracts the
     * full amount.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive()) return false;
        health -= amount;
        // Death drops loot and discards the entity at once, while the game keeps the body for a
        // death animation first.
        if (health <= 0) { dropAllDeathLoot(level, source); discard(); }
        return true;
    }
    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {}
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public void swing(InteractionHand hand) { swingCount++; }
}
