// Stand-in for Minecraft (net.minecraft), not the real library: builds a renderer; its Context bakes registered model layers.
package net.minecraft.client.renderer.entity;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    class Context {
        /**
         * Takes nothing; Minecraft's Context carries the model set and other managers.
         */
        public Context() {
        }

        // Layers come from ModelLayerRegistry, so a renderer built before its layer is registered fails here.
        public ModelPart bakeLayer(ModelLayerLocation layer) {
            LayerDefinition definition = ModelLayerRegistry.getLayerDefinition(layer);
            if (definition == null) {
                throw new IllegalArgumentException("No model layer registered for " + layer);
            }
            return definition.bakeRoot();
        }
    }
}
