/*
 * Limits vanilla melee attack to when combat is enabled in config and as a task, a sword is held
 * and the entity is within home distance; these checks apply only to starting, as canContinueToUse
 * is inherited unchanged.
 */
package com.quarivik.minime.entity.goals;

import com.quarivik.minime.config.MiniMeConfig;
import com.quarivik.minime.entity.MiniMeEntity;
import com.quarivik.minime.entity.MiniMeTask;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

public class SwordAttackGoal extends MeleeAttackGoal {
    private final MiniMeEntity miniMe;

    public SwordAttackGoal(MiniMeEntity miniMe, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(miniMe, speedModifier, followingTargetEvenIfNotSeen);
        this.miniMe = miniMe;
    }

    @Override
    public boolean canUse() {
        if (!MiniMeConfig.COMBAT_ENABLED.get() || !miniMe.isTaskEnabled(MiniMeTask.COMBAT)) {
            return false;
        }

        // The MiniMe must hold a sword and stand within home distance.
        return miniMe.getMainHandItem().is(ItemTags.SWORDS) && super.canUse()
                && miniMe.isWithinHomeDistance(miniMe.blockPosition());
    }
}
