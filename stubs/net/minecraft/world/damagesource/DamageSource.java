// Host stand-in.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    /**
     * The attacker is dropped, so no source data is kept.
     */
    public DamageSource(Entity attacker) {}
}
