// Host stand-in: looking does not change what the stand-in's mobs can do, so it is not kept.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    public void setLookAt(double x, double y, double z) {}
    public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {}
}
