/*
 * Mines a square quarry top layer first, breaking blocks from a fixed stand position just outside
 * one of its sides. canUse checks config, the MINE task, a pickaxe, a home, free storage and no
 * pending dump, then throttles its scans with a cooldown before choosing the stand position and
 * the first target. tick walks to the stand position, breaks the target over several ticks with
 * crack progress shown, puts the drops into storage and asks findNext for the next block. layerY
 * carries over between findNext calls, so later scans resume at the layer last mined instead of
 * the top. The goal ends when no target is left, the pickaxe leaves the hand, storage fills or a
 * dump is due.
 */
package com.quarivik.minime.entity.goals;

import com.quarivik.minime.config.MiniMeConfig;
import com.quarivik.minime.entity.MiniMeEntity;
import com.quarivik.minime.entity.MiniMeTask;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class MineQuarryGoal extends Goal {
    /**
     * Clamp for the break time from breakTicksFor, so soft blocks still take a few ticks and very
     * hard ones are capped.
     */
    private static final int MIN_BREAK_TICKS = 5;
    private static final int MAX_BREAK_TICKS = 400;
    /**
     * Number of canUse calls to skip between full quarry scans.
     */
    private static final int SCAN_INTERVAL = 40;
    private static final double REACH_SQR = 2.5 * 2.5;

    private final MiniMeEntity miniMe;

    /**
     * Chosen once per canUse and fixed for the run; target nearness is measured from it.
     */
    private BlockPos standPos;
    private BlockPos target;
    /**
     * Block whose crack overlay is currently shown; comparing it with target detects a target
     * change so the old overlay can be cleared.
     */
    private BlockPos breaking;
    private int breakTime;
    private int breakTicksNeeded;
    /**
     * Highest layer findNext will scan; MAX_VALUE forces the next scan to start at the quarry top.
     */
    private int layerY;
    private int scanCooldown;

    public MineQuarryGoal(MiniMeEntity miniMe) {
        this.miniMe = miniMe;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!MiniMeConfig.MINING_ENABLED.get()) return false;
        if (!miniMe.isTaskEnabled(MiniMeTask.MINE)) return false;
        if (!miniMe.getMainHandItem().is(ItemTags.PICKAXES)) return false;
        if (miniMe.getHomePos() == null || !miniMe.hasStorageSpace()) return false;
        if (miniMe.shouldDumpMinedItems()) return false;

        if (scanCooldown > 0) {
            scanCooldown--;
            return false;
        }
        // Set before scanning so a scan that finds nothing also waits SCAN_INTERVAL calls.
        scanCooldown = SCAN_INTERVAL;
        this.standPos = findStandPos();
        if (standPos == null) return false;

        layerY = Integer.MAX_VALUE;
        this.target = findNext();
        return target != null;
    }

    @Override
    public boolean canContinueToUse() {
        return target != null
                && miniMe.getMainHandItem().is(ItemTags.PICKAXES)
                && miniMe.hasStorageSpace()
                && !miniMe.shouldDumpMinedItems();
    }

    @Override
    public void start() {
        breakTime = 0;
        moveToStand();
    }

    @Override
    public void tick() {
        // Compared at the stand block's feet level, with x and z centred.
        double dist = miniMe.distanceToSqr(standPos.getX() + 0.5, standPos.getY(), standPos.getZ() + 0.5);
        if (dist > REACH_SQR) {
            if (!miniMe.getNavigation().isInProgress()) moveToStand();
            return;
        }

        // Stopped every tick in reach so leftover navigation does not pull the entity off its spot
        // while mining.
        miniMe.getNavigation().stop();

        // The cast assumes the goal runs on the server, where mob goals are ticked.
        ServerLevel level = (ServerLevel) miniMe.level();

        // The target may have been removed or flooded since it was chosen, so progress is dropped
        // and the next block is sought.
        if (!canMine(level, target)) {
            clearBreakProgress();
            target = findNext();
            return;
        }

        miniMe.getLookControl().setLookAt(target.getX() + 0.5, target.getY() + 0.5, target.getZ() + 0.5);

        if (!target.equals(breaking)) {
            clearBreakProgress();
            breaking = target;
            breakTime = 0;
            // Break time is computed once per target, from its state when work on it starts.
            breakTicksNeeded = breakTicksFor(miniMe, level.getBlockState(target), level, target);
        }

        breakTime++;
        // Swings on ticks 1, 11, 21 and so on, one arm swing per ten ticks.
        if (breakTime % 10 == 1) miniMe.swing(InteractionHand.MAIN_HAND);
        // Stage is breakTime*10/needed in integer maths; with 30 ticks needed, tick 15 gives stage
        // 5, and the cap of 9 keeps the last tick (stage 10) in range.
        level.destroyBlockProgress(miniMe.getId(), target,
                Math.min(9, breakTime * 10 / breakTicksNeeded));

        if (breakTime >= breakTicksNeeded) {
            // The overlay is cleared before the block goes, so no crack stage stays on the air
            // left behind.
            clearBreakProgress();
            mine(level, target);
            target = findNext();
        }
    }

    @Override
    public void stop() {
        clearBreakProgress();
        target = null;
        miniMe.getNavigation().stop();
    }

    private void mine(ServerLevel level, BlockPos pos) {
        ItemStack tool = miniMe.getMainHandItem();
        harvest(miniMe, level, pos, tool);
        miniMe.noteBlockMined();

        if (MiniMeConfig.MINING_DAMAGE_TOOLS.get()) {
            // One durability point per block; setChanged marks the inventory as changed since the
            // held stack was altered in place.
            tool.hurtAndBreak(1, miniMe, EquipmentSlot.MAINHAND);
            miniMe.getInventory().setChanged();
        }
    }

    /**
     * Scans from layerY (or the top, if lower) down to bottom and, in the first layer with a
     * minable block, returns the one nearest standPos. If none is found, layerY is set below
     * bottom so later calls in the same run return null without scanning.
     */
    private BlockPos findNext() {
        Level level = miniMe.level();
        BlockPos origin = miniMe.getQuarryMin();
        int width = miniMe.getQuarryWidth();
        int top = origin.getY();
        // Depth counts layers including the top: top 64 with depth 10 gives bottom 55, never below
        // the world's minimum Y.
        int bottom = Math.max(level.getMinY(), top - (MiniMeConfig.MAX_QUARRY_DEPTH.get() - 1));

        // One mutable position is reused for the whole scan; immutable() copies it before it is
        // kept.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int y = Math.min(layerY, top); y >= bottom; y--) {
            BlockPos nearest = null;
            double bestDist = Double.MAX_VALUE;
            for (int x = 0; x < width; x++) {
                for (int z = 0; z < width; z++) {
                    pos.set(origin.getX() + x, y, origin.getZ() + z);
                    if (!canMine(level, pos)) continue;
                    double d = standPos.distSqr(pos);
                    // Strict less-than keeps the first block found on a tie, which is the lowest
                    // x, then lowest z.
                    if (d < bestDist) {
                        bestDist = d;
                        nearest = pos.immutable();
                    }
                }
            }
            if (nearest != null) {
                layerY = y;
                return nearest;
            }
        }
        layerY = bottom - 1;
        return null;
    }

    /**
     * Rejects air, anything holding fluid (waterlogged blocks too), block entities, unbreakable
     * blocks (negative destroy speed) and blocks whose drops need a tool other than the one held.
     */
    private boolean canMine(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir() || !state.getFluidState().isEmpty()) return false;
        if (state.hasBlockEntity()) return false;
        if (state.getDestroySpeed(level, pos) < 0) return false;
        if (state.requiresCorrectToolForDrops() && !miniMe.getMainHandItem().isCorrectToolForDrops(state)) return false;
        return true;
    }

    private BlockPos findStandPos() {
        Level level = miniMe.level();
        BlockPos home = miniMe.getHomePos();
        BlockPos origin = miniMe.getQuarryMin();
        int width = miniMe.getQuarryWidth();

        // Each anchor lies one block outside a face of the quarry, at home's height and lined up
        // with home on the other axis.
        BlockPos[] anchors = {
                new BlockPos(origin.getX() + width, home.getY(), home.getZ()),
                new BlockPos(origin.getX() - 1,    home.getY(), home.getZ()),
                new BlockPos(home.getX(), home.getY(), origin.getZ() + width),
                new BlockPos(home.getX(), home.getY(), origin.getZ() - 1)
        };

        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        // Among the anchors with a standable spot, the one nearest the entity's current position
        // wins; null if none qualifies.
        for (BlockPos anchor : anchors) {
            BlockPos stand = findStandable(level, anchor);
            if (stand == null) continue;
            double d = miniMe.distanceToSqr(stand.getX() + 0.5, stand.getY(), stand.getZ() + 0.5);
            if (d < bestDist) {
                bestDist = d;
                best = stand;
            }
        }
        return best;
    }

    private static BlockPos findStandable(Level level, BlockPos anchor) {
        // Tries feet heights from 3 above the anchor down to 4 below and returns the highest with
        // solid ground and two clear blocks for the body.
        for (int dy = 3; dy >= -4; dy--) {
            BlockPos feet = anchor.above(dy);
            if (level.getBlockState(feet.below()).blocksMotion()
                    && level.getBlockState(feet).getCollisionShape(level, feet).isEmpty()
                    && level.getBlockState(feet.above()).getCollisionShape(level, feet.above()).isEmpty()) {
                return feet;
            }
        }
        return null;
    }

    /**
     * Drops are taken before destroyBlock, while the state and block entity still exist.
     * destroyBlock(false) then spawns none, so nothing is doubled. Anything storage cannot take is
     * dropped in the world. ChopTreeGoal fells logs the same way.
     */
    static void harvest(MiniMeEntity miniMe, ServerLevel level, BlockPos pos, ItemStack tool) {
        for (ItemStack drop : Block.getDrops(level.getBlockState(pos), level, pos, level.getBlockEntity(pos), miniMe, tool)) {
            ItemStack leftover = miniMe.insertIntoStorage(drop);
            if (!leftover.isEmpty()) miniMe.spawnAtLocation(level, leftover);
        }
        level.destroyBlock(pos, false, miniMe);
    }

    /**
     * Ticks are ceil(30 × hardness / speed) clamped to 5..400: hardness 3 with speed 4 gives 22.5,
     * so 23 ticks. Speed is floored at 1, so a weak tool never makes breaking slower than a bare
     * hand, and hardness 0 still takes 5 ticks.
     */
    static int breakTicksFor(MiniMeEntity miniMe, BlockState state, Level level, BlockPos pos) {
        float hardness = state.getDestroySpeed(level, pos);
        float speed = Math.max(1f, miniMe.getMainHandItem().getDestroySpeed(state));
        int ticks = (int) Math.ceil(30f * hardness / speed);
        return Math.max(MIN_BREAK_TICKS, Math.min(MAX_BREAK_TICKS, ticks));
    }

    private void clearBreakProgress() {
        if (breaking != null && miniMe.level() instanceof ServerLevel sl) {
            // Progress -1 removes this entity's crack overlay from the block.
            sl.destroyBlockProgress(miniMe.getId(), breaking, -1);
        }
        breaking = null;
        breakTime = 0;
    }

    private void moveToStand() {
        miniMe.getNavigation().moveTo(standPos.getX() + 0.5, standPos.getY(), standPos.getZ() + 0.5, 1.0);
    }
}
