// Host stand-in.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<ParticleOptions> particles = new ArrayList<>();
    /** Stand-in helper: every entity in the world takes one tick, then the removed ones go. */
    public void tick() {
        for (Entity entity : List.copyOf(entities)) if (!entity.isRemoved()) entity.tick();
        entities.removeIf(Entity::isRemoved);
    }
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                         double xDist, double yDist, double zDist, double speed) {
        for (int i = 0; i < count; i++) particles.add(type);
        return count;
    }
    /** Crack overlays are only drawn by clients, so none is kept. */
    public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) {}
}
