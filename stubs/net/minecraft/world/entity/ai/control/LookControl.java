// Host stand-in: looking changes nothing here, so it is not kept.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    public void setLookAt(double x, double y, double z) {}
    public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {}
}
