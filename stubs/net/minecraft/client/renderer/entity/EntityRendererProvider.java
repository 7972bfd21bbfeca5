// Host stand-in: models are not baked here, so every layer gives a bare part.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);
    class Context {
        public ModelPart bakeLayer(ModelLayerLocation location) { return new ModelPart(); }
    }
}
