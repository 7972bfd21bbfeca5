/*
 * Runs as a move-and-look goal. Once every SCAN_INTERVAL canUse calls, it searches the home area
 * for the nearest live item entity and, if it finds one, walks to it, restarting the path whenever
 * navigation stops. The pickup itself is done by the mob's own item pickup. The goal ends when the
 * item entity is gone, storage fills, or MAX_TICKS pass.
 */
package com.quarivik.minime.entity.goals;

import com.quarivik.minime.entity.MiniMeEntity;
import com.quarivik.minime.entity.MiniMeTask;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.AABB;

/**
 * Walks to the nearest item lying inside the home area. The pickup itself is the mob's:
 * pickUpItem puts what it reaches into storage.
 */
public class CollectLootGoal extends Goal {
    private static final int SCAN_INTERVAL = 20;
    /**
     * Gives up after 200 ticks, 10 seconds at 20 ticks per second, so an item that cannot be
     * reached does not hold the goal forever.
     */
    private static final int MAX_TICKS = 200;

    private final MiniMeEntity miniMe;

    private ItemEntity target;
    private int scanCooldown;
    private int ticks;

    public CollectLootGoal(MiniMeEntity miniMe) {
        this.miniMe = miniMe;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // canPickUpLoot reads MiniMeConfig.COLLECT_ITEMS.
        if (!miniMe.canPickUpLoot()) return false;
        if (!miniMe.isTaskEnabled(MiniMeTask.COLLECT)) return false;
        if (miniMe.getHomePos() == null || !miniMe.hasStorageSpace()) return false;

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
        // A picked up item entity is gone, which ends the goal.
        return target != null && target.isAlive() && ticks < MAX_TICKS && miniMe.hasStorageSpace();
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
        // The path is issued again whenever it ends, because the item entity can move after the
        // first moveTo.
        if (!miniMe.getNavigation().isInProgress()) {
            miniMe.getNavigation().moveTo(target, 1.0);
        }
    }

    @Override
    public void stop() {
        target = null;
        miniMe.getNavigation().stop();
    }

    private ItemEntity findTarget() {
        // The query box is the home block inflated by the radius on every side and is then
        // narrowed by isWithinHomeDistance. The item nearest to the MiniMe wins, not the one
        // nearest to home.
        return miniMe.level().getEntitiesOfClass(
                        ItemEntity.class,
                        new AABB(miniMe.getHomePos()).inflate(miniMe.getHomeRadius()),
                        e -> e.isAlive() && miniMe.isWithinHomeDistance(e.blockPosition()))
                .stream()
                .min(Comparator.comparingDouble(miniMe::distanceToSqr))
                .orElse(null);
    }
}
