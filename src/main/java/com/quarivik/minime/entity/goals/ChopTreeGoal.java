/*
 * Runs as a move-and-look goal. When the config, the task setting, the held axe, the home and free
 * storage all allow it, canUse searches for a tree base once every SCAN_INTERVAL calls and takes
 * the highest log joined to that base as the target. start queues the base for replanting and
 * walks there. tick walks until the MiniMe is in reach, then breaks the target over several ticks
 * with a visible crack, harvests it through MineQuarryGoal and picks the next log. The goal ends
 * when findNext returns null, which happens once the base is gone. The breaking and breakTime
 * fields hold the crack state, which tick, stop and clearBreakProgress share.
 */
package com.quarivik.minime.entity.goals;

import com.quarivik.minime.config.MiniMeConfig;
import com.quarivik.minime.entity.MiniMeEntity;
import com.quarivik.minime.entity.MiniMeTask;

import java.util.ArrayDeque;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * Fells the nearest tree whose base stands inside the home area, from the top log down, standing
 * beside the base. Drops go into storage and the base is queued for replanting.
 */
public class ChopTreeGoal extends Goal {
    /**
     * The number of canUse calls skipped between tree searches, because each search reads a whole
     * cube of blocks.
     */
    private static final int SCAN_INTERVAL = 40;
    /**
     * Caps how many logs the fill in findNext visits, which bounds the work on large or merged
     * trees; when the cap is reached, the highest log found so far is used.
     */
    private static final int MAX_TREE_LOGS = 64;
    /**
     * A reach of 2.5 blocks, squared so that it can be compared with squared distances.
     */
    private static final double REACH_SQR = 2.5 * 2.5;

    private final MiniMeEntity miniMe;

    private BlockPos base;
    private BlockPos target;
    /**
     * The block that currently shows crack progress. It is kept apart from target so that the old
     * crack is cleared first when the target changes.
     */
    private BlockPos breaking;
    private int breakTime;
    private int breakTicksNeeded;
    private int scanCooldown;

    public ChopTreeGoal(MiniMeEntity miniMe) {
        this.miniMe = miniMe;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!MiniMeConfig.TREE_FARMING_ENABLED.get()) return false;
        if (!miniMe.isTaskEnabled(MiniMeTask.CHOP_TREES)) return false;
        if (!miniMe.getMainHandItem().is(ItemTags.AXES)) return false;
        if (miniMe.getHomePos() == null || !miniMe.hasStorageSpace()) return false;

        if (scanCooldown > 0) {
            scanCooldown--;
            return false;
        }
        // The cooldown restarts before the search, so a failed search also waits SCAN_INTERVAL
        // calls. With radius 8 a search reads up to 17 * 17 * 17 = 4913 positions.
        scanCooldown = SCAN_INTERVAL;
        this.base = findTreeBase();
        if (base == null) return false;
        this.target = findNext();
        return target != null;
    }

    @Override
    public boolean canContinueToUse() {
        // Ends when findNext has returned null because the base is cut, when the axe leaves the
        // main hand, or when storage fills.
        return target != null && miniMe.getMainHandItem().is(ItemTags.AXES) && miniMe.hasStorageSpace();
    }

    @Override
    public void start() {
        breakTime = 0;
        // Queued while the logs still stand, so ReplantSaplingGoal keeps the spot until the base is cut.
        miniMe.queueReplant(base, saplingFor(miniMe.level().getBlockState(base)));
        moveToBase();
    }

    @Override
    public void tick() {
        // Distance is measured to the bottom centre of the base, not to the target, so the MiniMe
        // cuts the upper logs while standing beside the trunk.
        double dist = miniMe.distanceToSqr(base.getX() + 0.5, base.getY(), base.getZ() + 0.5);
        if (dist > REACH_SQR) {
            if (!miniMe.getNavigation().isInProgress()) moveToBase();
            return;
        }

        miniMe.getNavigation().stop();

        ServerLevel level = (ServerLevel) miniMe.level();

        // A target that is no longer a log, for example one removed some other way, is skipped:
        // its crack is cleared and the next highest log is chosen, and a null result ends the
        // goal.
        if (!level.getBlockState(target).is(BlockTags.LOGS)) {
            clearBreakProgress();
            target = findNext();
            return;
        }

        miniMe.getLookControl().setLookAt(target.getX() + 0.5, target.getY() + 0.5, target.getZ() + 0.5);

        // The break time is computed once for each new target, from MineQuarryGoal.breakTicksFor
        // with this block and the held tool.
        if (!target.equals(breaking)) {
            clearBreakProgress();
            breaking = target;
            breakTime = 0;
            breakTicksNeeded = MineQuarryGoal.breakTicksFor(miniMe, level.getBlockState(target), level, target);
        }

        breakTime++;
        // Swings on ticks 1, 11, 21 and so on.
        if (breakTime % 10 == 1) miniMe.swing(InteractionHand.MAIN_HAND);
        // The crack stage is the fraction done in tenths, capped at 9. For example, with 30 ticks
        // needed, tick 15 shows 15 * 10 / 30 = 5.
        level.destroyBlockProgress(miniMe.getId(), target,
                Math.min(9, breakTime * 10 / breakTicksNeeded));

        if (breakTime >= breakTicksNeeded) {
            clearBreakProgress();
            chop(level, target);
            target = findNext();
        }
    }

    @Override
    public void stop() {
        clearBreakProgress();
        target = null;
        miniMe.getNavigation().stop();
    }

    /**
     * Harvests through MineQuarryGoal.harvest, then takes one point of durability from the axe,
     * and marks the inventory changed after the tool stack has changed.
     */
    private void chop(ServerLevel level, BlockPos pos) {
        ItemStack tool = miniMe.getMainHandItem();
        MineQuarryGoal.harvest(miniMe, level, pos, tool);
        tool.hurtAndBreak(1, miniMe, EquipmentSlot.MAINHAND);
        miniMe.getInventory().setChanged();
    }

    /**
     * The nearest log standing on dirt within home distance.
     */
    private @Nullable BlockPos findTreeBase() {
        Level level = miniMe.level();
        BlockPos home = miniMe.getHomePos();
        int radius = miniMe.getHomeRadius();

        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        // Scans the full cube of side 2 * radius + 1 around home, then filters by
        // isWithinHomeDistance. Only a strictly smaller distance replaces best, so on a tie the
        // first position found is kept.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    BlockPos pos = home.offset(dx, dy, dz);
                    // A base must be a log directly on a dirt-tagged block, so logs that rest on
                    // other logs are not chosen as a base.
                    if (!level.getBlockState(pos).is(BlockTags.LOGS)
                            || !level.getBlockState(pos.below()).is(BlockTags.DIRT)
                            || !miniMe.isWithinHomeDistance(pos)) continue;
                    double d = miniMe.distanceToSqr(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
                    if (d < bestDist) {
                        bestDist = d;
                        best = pos;
                    }
                }
            }
        }
        return best;
    }

    /**
     * The highest log joined to the base (branches may join diagonally), so the base is cut last.
     */
    private @Nullable BlockPos findNext() {
        Level level = miniMe.level();
        // Returns null once the base is gone, which ends the goal. The base is the lowest log, so
        // it is always the last one cut.
        if (!level.getBlockState(base).is(BlockTags.LOGS)) return null;

        BlockPos highest = base;
        Set<BlockPos> seen = new HashSet<>(Set.of(base));
        Queue<BlockPos> open = new ArrayDeque<>(seen);
        // A breadth-first fill from the base. Neighbours are the 3 by 3 at the same level and at
        // one level up (dy 0 to 1), so the fill never steps down, and logs below the level they
        // are reached from are left out.
        while (!open.isEmpty() && seen.size() < MAX_TREE_LOGS) {
            BlockPos pos = open.remove();
            // Only a strictly higher log replaces highest, so among logs at the same height the
            // first one taken from the queue wins.
            if (pos.getY() > highest.getY()) highest = pos;
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = 0; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        BlockPos next = pos.offset(dx, dy, dz);
                        if (level.getBlockState(next).is(BlockTags.LOGS) && seen.add(next)) open.add(next);
                    }
                }
            }
        }
        return highest;
    }

    /**
     * Woods name their sapling after their log: oak_log gives oak_sapling.
     */
    private static @Nullable Item saplingFor(BlockState log) {
        // Swaps _log for _sapling in the block's registry path and keeps the namespace; if no item
        // exists under the derived name, the result is null.
        Identifier id = BuiltInRegistries.BLOCK.getKey(log.getBlock());
        return BuiltInRegistries.ITEM.getOptional(id.withPath(id.getPath().replace("_log", "_sapling"))).orElse(null);
    }

    private void clearBreakProgress() {
        // Stage -1 removes the crack overlay. The ServerLevel check lets stop call this method
        // without a cast.
        if (breaking != null && miniMe.level() instanceof ServerLevel sl) {
            sl.destroyBlockProgress(miniMe.getId(), breaking, -1);
        }
        breaking = null;
        breakTime = 0;
    }

    private void moveToBase() {
        miniMe.getNavigation().moveTo(base.getX() + 0.5, base.getY(), base.getZ() + 0.5, 1.0);
    }
}
