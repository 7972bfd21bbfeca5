// Host stand-in: shearing drops one wool and leaves the sheep bare.
package net.minecraft.world.entity.animal.sheep;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class Sheep extends PathfinderMob implements Shearable {
    private boolean sheared;
    public Sheep(EntityType<? extends Sheep> type, Level level) { super(type, level); }
    /**
     * Drops one white wool, unlike the real sheep's one to three.
     */
    @Override public void shear(ServerLevel level, SoundSource source, ItemStack shears) {
        sheared = true;
        spawnAtLocation(level, new ItemStack(Items.WHITE_WOOL));
    }
    @Override public boolean readyForShearing() { return isAlive() && !sheared; }
}
