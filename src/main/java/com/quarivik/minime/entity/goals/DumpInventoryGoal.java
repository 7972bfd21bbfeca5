/*
 * Runs a walk, open, dump, close cycle that carries everything in the entity's storage slots to a
 * chest near its home. canUse gates on config, the DUMP task, a cooldown counter, a chest being
 * found and at least one filled storage slot. start fixes the chest position and starts pathing,
 * then tick moves a phase machine from WALKING through OPENING and CLOSING to DONE, and
 * canContinueToUse ends the goal once DONE is reached. stop closes the chest only if this run
 * opened it, resets the mined count and arms the cooldown, whether the dump happened or the walk
 * timed out.
 */
package com.quarivik.minime.entity.goals;

import com.quarivik.minime.config.MiniMeConfig;
import com.quarivik.minime.entity.MiniMeEntity;
import com.quarivik.minime.entity.MiniMeTask;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

public class DumpInventoryGoal extends Goal {
    /**
     * Phases advance only forward, but WALKING can jump straight to DONE on timeout; DONE is also
     * the idle state between runs.
     */
    private enum Phase { WALKING, OPENING, CLOSING, DONE }
    /**
     * Ticks the chest stays open before the dump, so the lid animation plays first.
     */
    private static final int OPEN_TIME = 15;
    /**
     * Ticks after the dump before the goal ends; the chest is actually closed in stop.
     */
    private static final int CLOSE_TIME = 10;
    private static final int MAX_WALK_TICKS = 200;
    /**
     * Counted in canUse calls, not ticks: after stop, the next 100 calls return false.
     */
    private static final int COOLDOWN = 100;

    private final MiniMeEntity miniMe;
    private Phase phase = Phase.DONE;
    private BlockPos chestPos;
    /**
     * Holds the result of setChestOpen so stop closes only a chest this run opened.
     */
    private boolean chestOpen;
    private int timer;
    private int cooldown;

    public DumpInventoryGoal(MiniMeEntity miniMe) {
        this.miniMe = miniMe;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!MiniMeConfig.DUMP_TO_CHEST.get()) return false;
        if (!miniMe.isTaskEnabled(MiniMeTask.DUMP)) return false;

        if (cooldown > 0) {
            cooldown--;
            return false;
        }

        BlockEntity be = miniMe.findChestNearHome();
        // The instanceof test also rejects a null result when no chest is found.
        if (!(be instanceof ChestBlockEntity)) return false;

        // Only storage slots are checked, and one non-empty slot there is enough to start.
        for (int i = MiniMeEntity.FIRST_STORAGE_SLOT; i < miniMe.getInventory().getContainerSize(); i++) {
            if (!miniMe.getInventory().getItem(i).isEmpty()) return true;
        }
        return false;
    }

    @Override
    public void start() {
        BlockEntity be = miniMe.findChestNearHome();
        // The chest is looked up again because it may have gone since canUse; DONE makes
        // canContinueToUse end the goal at once.
        if (be == null) {
            phase = Phase.DONE;
            return;
        }
        // Stored so tick and stop use the same chest even if a later lookup would find another.
        chestPos = be.getBlockPos();
        phase = Phase.WALKING;
        timer = 0;
        moveToChest();
    }

    @Override
    public boolean canContinueToUse() {
        return phase != Phase.DONE;
    }

    @Override
    public void tick() {
        miniMe.getLookControl().setLookAt(
                chestPos.getX() + 0.5, chestPos.getY() + 0.5, chestPos.getZ() + 0.5);

        switch (phase) {
            case WALKING -> {
                double dist = miniMe.distanceToSqr(
                        chestPos.getX() + 0.5, chestPos.getY() + 0.5, chestPos.getZ() + 0.5);
                // 6.25 is 2.5 squared, so the chest opens once the entity is within 2.5 blocks of
                // the chest's centre.
                if (dist <= 6.25) {
                    miniMe.getNavigation().stop();
                    chestOpen = miniMe.setChestOpen(chestPos, true);
                    timer = 0;
                    phase = Phase.OPENING;
                } else {
                    // timer starts at 0 in start, so the 201st far-away tick makes it 201, above
                    // MAX_WALK_TICKS, and the goal gives up.
                    timer++;
                    if (timer > MAX_WALK_TICKS) {
                        phase = Phase.DONE;
                    } else if (!miniMe.getNavigation().isInProgress()) {
                        moveToChest();
                    }
                }
            }
            case OPENING -> {
                timer++;
                // With OPEN_TIME 15 the dump runs on the 15th OPENING tick, and timer is reset for
                // the closing delay.
                if (timer >= OPEN_TIME) {
                    miniMe.dumpInventoryToChest();
                    timer = 0;
                    phase = Phase.CLOSING;
                }
            }
            case CLOSING -> {
                timer++;
                if (timer >= CLOSE_TIME) {
                    phase = Phase.DONE;
                }
            }
            case DONE -> {}
        }
    }

    @Override
    public void stop() {
        if (chestOpen) {
            miniMe.setChestOpen(chestPos, false);
            chestOpen = false;
        }
        phase = Phase.DONE;
        cooldown = COOLDOWN;
        miniMe.resetMinedCount();
        miniMe.getNavigation().stop();
    }

    private void moveToChest() {
        miniMe.getNavigation().moveTo(
                chestPos.getX() + 0.5, chestPos.getY(), chestPos.getZ() + 0.5, 1.0);
    }
}
