// Host stand-in.
package net.minecraft.client.renderer.entity;

import java.util.*;
import net.minecraft.world.entity.*;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();
    public <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        // Built once at registration; vanilla rebuilds all renderers on resource reload.
        renderers.put(type, provider.create(new EntityRendererProvider.Context()));
    }
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T, ?> getRenderer(T entity) {
        return (EntityRenderer<? super T, ?>) renderers.get(entity.getType());
    }
}
