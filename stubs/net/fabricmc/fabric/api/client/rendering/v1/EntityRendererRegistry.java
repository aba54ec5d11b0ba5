// Stand-in for Fabric API, not the real library: keeps a renderer provider per entity type so the client can build each renderer.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityRendererRegistry {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    private EntityRendererRegistry() {
    }

    public static <E extends Entity> void register(EntityType<? extends E> entityType, EntityRendererProvider<E> provider) {
        PROVIDERS.put(entityType, provider);
    }

    // Host/test hook: builds the renderer registered for the type with a fresh Context.
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T, ?> createRenderer(EntityType<T> entityType) {
        EntityRendererProvider<T> provider = (EntityRendererProvider<T>) PROVIDERS.get(entityType);
        if (provider == null) {
            throw new IllegalArgumentException("No renderer registered for " + entityType);
        }
        return provider.create(new EntityRendererProvider.Context());
    }
}
