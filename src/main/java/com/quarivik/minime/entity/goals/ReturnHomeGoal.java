/*
 * Walks the entity toward its home whenever it stands outside home distance, claiming only MOVE so
 * look goals can run alongside; with canContinueToUse inherited from Goal, it keeps running while
 * that still holds.
 */
package com.quarivik.minime.entity.goals;

import com.quarivik.minime.entity.MiniMeEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;

public class ReturnHomeGoal extends Goal {

    private final MiniMeEntity miniMe;

    public ReturnHomeGoal(MiniMeEntity miniMe) {
        this.miniMe = miniMe;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (miniMe.getHomePos() == null) return false;
        return !miniMe.isWithinHomeDistance(miniMe.blockPosition());
    }

    @Override
    public void tick() {
        BlockPos home = miniMe.getHomePos();
        if (home == null) return;
        // moveTo is issued again every tick while running.
        miniMe.getNavigation().moveTo(home.getX(), home.getY(), home.getZ(), 1.0);
    }
}
