// Host stand-in.
package net.minecraft.world.level.block;

import net.minecraft.sounds.*;

public class SoundType {
    public static final SoundType STONE = new SoundType(SoundEvents.STONE_PLACE);
    /**
     * Place sound only, unlike the real class.
     */
    private final SoundEvent placeSound;
    public SoundType(SoundEvent placeSound) { this.placeSound = placeSound; }
    public SoundEvent getPlaceSound() { return placeSound; }
}
