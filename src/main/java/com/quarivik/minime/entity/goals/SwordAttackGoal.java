package com.quarivik.minime.entity.goals;

import com.quarivik.minime.config.MiniMeConfig;
import com.quarivik.minime.entity.MiniMeEntity;
import com.quarivik.minime.entity.MiniMeTask;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.item.ItemStack;

public class SwordAttackGoal extends MeleeAttackGoal {
    private final MiniMeEntity miniMe;

    public SwordAttackGoal(MiniMeEntity miniMe, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(miniMe, speedModifier, followingTargetEvenIfNotSeen);
        this.miniMe = miniMe;
    }

    @Override
    public boolean canUse() {
        // Config and task checks come first, so disabled combat never reaches the sword or target
        // checks.
        if (!MiniMeConfig.COMBAT_ENABLED.get() || !miniMe.isTaskEnabled(MiniMeTask.COMBAT)) {
            return false;
        }

        // Check if our MiniMe is holding a sword
        ItemStack heldItem = miniMe.getMainHandItem();
        boolean isHoldingSword = heldItem.is(ItemTags.SWORDS);

        // Verify if our MiniMe is within the home distance
        boolean isWithinHome = miniMe.isWithinHomeDistance(miniMe.blockPosition());

        // If all conditions are met, we can use the goal
        return isHoldingSword && super.canUse() && isWithinHome;
    }
}
