// Host stand-in: idles, as a stroll would make runs unrepeatable.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RandomStrollGoal extends Goal {
    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {}
    @Override public boolean canUse() { return false; }
}
