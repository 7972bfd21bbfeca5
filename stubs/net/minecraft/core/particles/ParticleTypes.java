// Host stand-in.
package net.minecraft.core.particles;

public class ParticleTypes {
    /**
     * Bare markers, not the game's registered particle types.
     */
    public static final ParticleOptions CRIT = new ParticleOptions() {};
    public static final ParticleOptions HAPPY_VILLAGER = new ParticleOptions() {};
    public static final ParticleOptions END_ROD = new ParticleOptions() {};
}
