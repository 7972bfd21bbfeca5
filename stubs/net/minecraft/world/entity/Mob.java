// Host stand-in.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl();
    private LivingEntity target;
    private boolean canPickUpLoot;
    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); registerGoals(); }
    /**
     * Holds only three attributes, while the game also adds armour, knockback and others from the
     * living-entity set.
     */
    public static AttributeSupplier.Builder createMobAttributes() {
        return new AttributeSupplier.Builder()
                .add(Attributes.MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.FOLLOW_RANGE, 16.0D);
    }
    protected void registerGoals() {}
    @Override protected void aiStep() {
        targetSelector.tick();
        goalSelector.tick();
        navigation.tick();
        if (level() instanceof ServerLevel level && canPickUpLoot() && isAlive()) {
            for (ItemEntity item : level.getEntitiesOfClass(ItemEntity.class, getBoundingBox().inflate(1.0, 0.0, 1.0),
                    item -> !item.getItem().isEmpty() && wantsToPickUp(level, item.getItem()))) { pickUpItem(level, item); }
        }
    }
    public PathNavigation getNavigation() { return navigation; }
    public LookControl getLookControl() { return lookControl; }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public boolean canPickUpLoot() { return canPickUpLoot; }
    public void setCanPickUpLoot(boolean canPickUpLoot) { this.canPickUpLoot = canPickUpLoot; }
    public boolean wantsToPickUp(ServerLevel level, ItemStack stack) { return false; }
    protected void pickUpItem(ServerLevel level, ItemEntity itemEntity) {}
    /**
     * Deals only the attack-damage value, with no knockback, enchantment or weapon effects as in
     * the game.
     */
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        return target instanceof LivingEntity living
                && living.hurtServer(level, new DamageSource(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }
    /**
     * Leads, name tags and spawn eggs are not handled before mobInteract here, unlike the game.
     */
    @Override public final InteractionResult interact(Player player, InteractionHand hand) {
        return isAlive() ? mobInteract(player, hand) : InteractionResult.PASS;
    }
    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }
}
