// Host stand-in: walks straight to the target at its speed.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class PathNavigation {
    private final Mob mob;
    private Entity targetEntity;
    private double targetX, targetY, targetZ, speedModifier;
    private boolean inProgress;
    public PathNavigation(Mob mob) { this.mob = mob; }
    public boolean moveTo(double x, double y, double z, double speedModifier) {
        targetEntity = null;
        targetX = x;
        targetY = y;
        targetZ = z;
        this.speedModifier = speedModifier;
        return inProgress = true;
    }
    public boolean moveTo(Entity entity, double speedModifier) {
        moveTo(entity.getX(), entity.getY(), entity.getZ(), speedModifier);
        this.targetEntity = entity;
        return true;
    }
    public void stop() { inProgress = false; targetEntity = null; }
    public boolean isInProgress() { return inProgress; }
    /**
     * Moves in a straight line through blocks each tick; the real navigation follows a computed
     * path.
     */
    public void tick() {
        if (!inProgress) return;
        if (targetEntity != null) moveTo(targetEntity, speedModifier);
        double dist = Math.sqrt(mob.distanceToSqr(targetX, targetY, targetZ));
        double step = speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
        double f = Math.min(1.0, step / dist);
        mob.setPos(mob.getX() + (targetX - mob.getX()) * f, mob.getY() + (targetY - mob.getY()) * f, mob.getZ() + (targetZ - mob.getZ()) * f);
        if (f == 1.0) stop();
    }
}
