/*
 * Plants saplings from storage onto spots recorded in the entity's replant list, such as places
 * where trees were felled. canUse checks config, the REPLANT task, an axe in hand and a non-empty
 * list, then picks the nearest plantable spot once per SCAN_INTERVAL calls. findSpot also prunes
 * spots now filled by a solid block, but keeps those still holding logs. tick walks within reach,
 * places the sapling block, takes one from storage and removes the spot; clearing target then ends
 * the goal. canContinueToUse also gives up after MAX_TICKS or once the spot can no longer be
 * planted.
 */
package com.quarivik.minime.entity.goals;

import com.quarivik.minime.config.MiniMeConfig;
import com.quarivik.minime.entity.MiniMeEntity;
import com.quarivik.minime.entity.MiniMeTask;

import java.util.EnumSet;
import java.util.Iterator;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ReplantSaplingGoal extends Goal {
    private static final int SCAN_INTERVAL = 20;
    /**
     * Tick limit for one planting attempt, counted by tick and checked in canContinueToUse.
     */
    private static final int MAX_TICKS = 200;
    private static final double REACH_SQR = 2.5 * 2.5;

    private final MiniMeEntity miniMe;

    private MiniMeEntity.ReplantSpot target;
    private int scanCooldown;
    private int ticks;

    public ReplantSaplingGoal(MiniMeEntity miniMe) {
        this.miniMe = miniMe;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!MiniMeConfig.TREE_FARMING_ENABLED.get() || !MiniMeConfig.REPLANT_SAPLINGS.get()) return false;
        if (!miniMe.isTaskEnabled(MiniMeTask.REPLANT)) return false;
        if (!miniMe.getMainHandItem().is(ItemTags.AXES)) return false;
        if (miniMe.getReplantSpots().isEmpty()) return false;

        if (scanCooldown > 0) {
            scanCooldown--;
            return false;
        }
        scanCooldown = SCAN_INTERVAL;
        this.target = findSpot();
        return target != null;
    }

    @Override
    public boolean canContinueToUse() {
        // canPlant is checked again on every call, so the goal ends if the spot is filled, the
        // saplings run out or the ground no longer suits.
        return target != null && ticks < MAX_TICKS && canPlant(target);
    }

    @Override
    public void start() {
        ticks = 0;
        moveToTarget();
    }

    @Override
    public void tick() {
        ticks++;
        BlockPos pos = target.pos();
        miniMe.getLookControl().setLookAt(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);

        // Measured to the spot's own block level, with x and z centred.
        double dist = miniMe.distanceToSqr(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        if (dist > REACH_SQR) {
            if (!miniMe.getNavigation().isInProgress()) moveToTarget();
            return;
        }

        // The slot is looked up again because storage may have changed during the walk; if none is
        // left the goal drops the target.
        int slot = findSaplingSlot(target);
        if (slot < 0 || !(miniMe.getInventory().getItem(slot).getItem() instanceof BlockItem bi)) {
            target = null;
            return;
        }

        Level level = miniMe.level();
        BlockState plant = bi.getBlock().defaultBlockState();
        // The block state is set directly rather than through an item use, so the place sound is
        // played by hand next.
        level.setBlockAndUpdate(pos, plant);
        level.playSound(null, pos, plant.getSoundType().getPlaceSound(), SoundSource.BLOCKS, 1F, 1F);
        miniMe.swing(InteractionHand.MAIN_HAND);
        // The storage stack is shrunk in place after the block is set, so a sapling is used only
        // when one was placed.
        miniMe.getInventory().getItem(slot).shrink(1);
        miniMe.getInventory().setChanged();
        // The spot is removed so it is not planted twice; the null target ends the goal through
        // canContinueToUse.
        miniMe.getReplantSpots().remove(target);
        target = null;
    }

    @Override
    public void stop() {
        target = null;
        miniMe.getNavigation().stop();
    }

    private void moveToTarget() {
        BlockPos pos = target.pos();
        miniMe.getNavigation().moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 1.0);
    }

    private MiniMeEntity.ReplantSpot findSpot() {
        MiniMeEntity.ReplantSpot nearest = null;
        double bestDist = Double.MAX_VALUE;

        Iterator<MiniMeEntity.ReplantSpot> it = miniMe.getReplantSpots().iterator();
        while (it.hasNext()) {
            MiniMeEntity.ReplantSpot spot = it.next();
            BlockState existing = miniMe.level().getBlockState(spot.pos());
            // A log still stands on the spot, so the tree is still there; the spot is kept for a
            // later scan.
            if (existing.is(BlockTags.LOGS)) continue;
            // Any other solid, non-replaceable block means the spot is lost, so it is removed
            // through the iterator during the loop.
            if (!existing.isAir() && !existing.canBeReplaced()) {
                it.remove();
                continue;
            }
            // Spots that fail only for lack of a sapling or ground where it can survive stay
            // listed for later.
            if (!canPlant(spot)) continue;

            double d = miniMe.distanceToSqr(spot.pos().getX() + 0.5, spot.pos().getY(), spot.pos().getZ() + 0.5);
            if (d < bestDist) {
                bestDist = d;
                nearest = spot;
            }
        }
        return nearest;
    }

    private boolean canPlant(MiniMeEntity.ReplantSpot spot) {
        BlockState existing = miniMe.level().getBlockState(spot.pos());
        if (!existing.isAir() && !existing.canBeReplaced()) return false;

        int slot = findSaplingSlot(spot);
        if (slot < 0) return false;

        // The sapling's default block state must be able to survive at the spot, so unsuitable
        // ground is rejected before walking there.
        return miniMe.getInventory().getItem(slot).getItem() instanceof BlockItem bi
                && bi.getBlock().defaultBlockState().canSurvive(miniMe.level(), spot.pos());
    }

    /**
     * A sapling matching the spot's preferred tag wins. Otherwise the first sapling in storage is
     * used, and -1 means none.
     */
    private int findSaplingSlot(MiniMeEntity.ReplantSpot spot) {
        int firstAny = -1;
        for (int i = MiniMeEntity.FIRST_STORAGE_SLOT; i < miniMe.getInventory().getContainerSize(); i++) {
            ItemStack stack = miniMe.getInventory().getItem(i);
            if (stack.isEmpty() || !stack.is(ItemTags.SAPLINGS)) continue;
            // Example: oak in slot 5 and birch in slot 7 with birch preferred gives 7; if no
            // preferred sapling is held, slot 5 is returned.
            if (spot.preferred() != null && stack.is(spot.preferred())) return i;
            if (firstAny < 0) firstAny = i;
        }
        return firstAny;
    }
}
