// Stand-in for Fabric API, not the real library: keeps the model layer definitions the client registers.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class ModelLayerRegistry {
    private static final Map<ModelLayerLocation, TexturedLayerDefinitionProvider> PROVIDERS = new HashMap<>();

    private ModelLayerRegistry() {
    }

    public static void registerModelLayer(ModelLayerLocation layer, TexturedLayerDefinitionProvider provider) {
        PROVIDERS.put(layer, provider);
    }

    // Host/test hook: the definition registered for the layer, or null.
    public static LayerDefinition getLayerDefinition(ModelLayerLocation layer) {
        TexturedLayerDefinitionProvider provider = PROVIDERS.get(layer);
        return provider == null ? null : provider.createLayerDefinition();
    }

    @FunctionalInterface
    public interface TexturedLayerDefinitionProvider {
        LayerDefinition createLayerDefinition();
    }
}
