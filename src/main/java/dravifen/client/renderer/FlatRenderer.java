/*
 * Renders the Flat mob on the client in the same way as the other companion renderers.
 * extractRenderState copies sitting and attacking flags into a FlatRenderState for FlatModel, and
 * the texture never varies. registerClient registers the model layer and the renderer factory.
 */
package dravifen.client.renderer;

import dravifen.ModEntities;
import dravifen.client.model.FlatModel;
import dravifen.entity.FlatEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

@Environment(EnvType.CLIENT)
public class FlatRenderer extends MobRenderer<FlatEntity, FlatRenderState, FlatModel> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("dravifen", "textures/entity/flat/flat.png");

    public FlatRenderer(EntityRendererProvider.Context context) {
        // The shadow radius is 0.35f, a little smaller than the 0.4f used for Baku. The layer must
        // already be registered for bakeLayer to find it.
        super(context, new FlatModel(context.bakeLayer(FlatModel.LAYER_LOCATION)), 0.35f);
    }

    @Override
    public FlatRenderState createRenderState() {
        return new FlatRenderState();
    }

    @Override
    public void extractRenderState(FlatEntity entity, FlatRenderState state, float tickDelta) {
        super.extractRenderState(entity, state, tickDelta);
        // Sitting is true if either the sit order or the sitting pose is set.
        state.sitting = entity.isOrderedToSit() || entity.isInSittingPose();
        state.attacking = entity.isUsingAttackAnimation();
    }

    @Override
    public Identifier getTextureLocation(FlatRenderState state) {
        return TEXTURE;
    }

    public static void registerClient() {
        ModelLayerRegistry.registerModelLayer(FlatModel.LAYER_LOCATION, FlatModel::createBodyLayer);
        EntityRendererRegistry.register(ModEntities.FLAT, FlatRenderer::new);
    }
}
