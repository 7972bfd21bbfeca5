// Host stand-in: models are not baked here: every layer gives a bare part.
package net.minecraft.client.model.geom;

public class EntityModelSet {
    public ModelPart bakeLayer(ModelLayerLocation location) { return new ModelPart(); }
}
