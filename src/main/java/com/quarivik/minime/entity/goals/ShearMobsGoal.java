/*
 * Finds the nearest shearable mob in the home area and shears it with the shears in hand. canUse
 * checks config, the SHEAR task, a shears tool and a home, then runs a search once per
 * SCAN_INTERVAL calls. start paths to the target; tick follows it and, once within two blocks,
 * shears it, swings and may damage the shears, then clears target so the goal ends after one
 * shear. canContinueToUse drops the target if it dies, stops being ready for shearing, the shears
 * leave the hand or MAX_TICKS pass.
 */
package com.quarivik.minime.entity.goals;

import com.quarivik.minime.config.MiniMeConfig;
import com.quarivik.minime.entity.MiniMeEntity;
import com.quarivik.minime.entity.MiniMeTask;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Shearable;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.Tags;

public class ShearMobsGoal extends Goal {
    private static final int SCAN_INTERVAL = 20;
    private static final int MAX_TICKS = 200;
    /**
     * Two blocks squared, the shearing reach.
     */
    private static final double REACH_SQR = 2.0 * 2.0;

    private final MiniMeEntity miniMe;

    private LivingEntity target;
    private int scanCooldown;
    private int ticks;

    public ShearMobsGoal(MiniMeEntity miniMe) {
        this.miniMe = miniMe;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!MiniMeConfig.SHEARING_ENABLED.get()) return false;
        if (!miniMe.isTaskEnabled(MiniMeTask.SHEAR)) return false;
        if (!miniMe.getMainHandItem().is(Tags.Items.TOOLS_SHEAR)) return false;
        if (miniMe.getHomePos() == null) return false;

        if (scanCooldown > 0) {
            scanCooldown--;
            return false;
        }
        scanCooldown = SCAN_INTERVAL;
        this.target = findTarget();
        return target != null;
    }

    @Override
    public boolean canContinueToUse() {
        return target != null && target.isAlive() && isShearable(target)
                && ticks < MAX_TICKS && miniMe.getMainHandItem().is(Tags.Items.TOOLS_SHEAR);
    }

    @Override
    public void start() {
        ticks = 0;
        miniMe.getNavigation().moveTo(target, 1.0);
    }

    @Override
    public void tick() {
        ticks++;
        miniMe.getLookControl().setLookAt(target, 30F, 30F);

        if (miniMe.distanceToSqr(target) > REACH_SQR) {
            // The target can wander, so the path is also renewed every 10 ticks even while
            // navigation is still running.
            if (!miniMe.getNavigation().isInProgress() || ticks % 10 == 0) {
                miniMe.getNavigation().moveTo(target, 1.0);
            }
            return;
        }

        miniMe.getNavigation().stop();
        ItemStack shears = miniMe.getMainHandItem();
        ((Shearable) target).shear((ServerLevel) miniMe.level(), SoundSource.NEUTRAL, shears);
        miniMe.swing(InteractionHand.MAIN_HAND);

        if (MiniMeConfig.SHEARING_DAMAGE_TOOLS.get()) {
            shears.hurtAndBreak(1, miniMe, EquipmentSlot.MAINHAND);
            miniMe.getInventory().setChanged();
        }
        target = null;
    }

    @Override
    public void stop() {
        target = null;
        miniMe.getNavigation().stop();
    }

    /**
     * The box gives a coarse search area around home; isWithinHomeDistance then applies the
     * entity's own home rule, and the survivor closest to the entity is chosen.
     */
    private LivingEntity findTarget() {
        return miniMe.level().getEntitiesOfClass(
                        LivingEntity.class,
                        new HomeArea(miniMe).box(),
                        e -> e != miniMe
                                && e.isAlive()
                                && isShearable(e)
                                && miniMe.isWithinHomeDistance(e.blockPosition()))
                .stream()
                .min(Comparator.comparingDouble(miniMe::distanceToSqr))
                .orElse(null);
    }

    private static boolean isShearable(LivingEntity entity) {
        // Must both implement Shearable and report being ready now; a mob already sheared fails
        // until readyForShearing holds again.
        return entity instanceof Shearable shearable && shearable.readyForShearing();
    }

    private record HomeArea(MiniMeEntity miniMe) {
        AABB box() {
            // AABB(BlockPos) spans the one home block, so inflating by radius 8 gives a box 17
            // blocks wide on each axis.
            return new AABB(miniMe.getHomePos()).inflate(miniMe.getHomeRadius());
        }
    }
}
