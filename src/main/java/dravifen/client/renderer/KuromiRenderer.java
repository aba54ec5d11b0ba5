/*
 * Renders Kuromi on the client. extractRenderState fills a KuromiRenderState with sitting and
 * attacking flags for KuromiModel, and the texture is fixed. registerClient registers the model
 * layer and the renderer factory.
 */
package dravifen.client.renderer;

import dravifen.ModEntities;
import dravifen.client.model.KuromiModel;
import dravifen.entity.BakuEntity;
import dravifen.entity.KuromiEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

@Environment(EnvType.CLIENT)
public class KuromiRenderer extends MobRenderer<KuromiEntity, KuromiRenderState, KuromiModel> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("dravifen", "textures/entity/kuromi/kuromi.png");

    public KuromiRenderer(EntityRendererProvider.Context context) {
        // 0.4f is the shadow radius passed to MobRenderer.
        super(context, new KuromiModel(context.bakeLayer(KuromiModel.LAYER_LOCATION)), 0.4f);
    }

    @Override
    public KuromiRenderState createRenderState() {
        return new KuromiRenderState();
    }

    @Override
    public void extractRenderState(KuromiEntity entity, KuromiRenderState state, float tickDelta) {
        super.extractRenderState(entity, state, tickDelta);
        // Riding a BakuEntity also counts as sitting. So Kuromi is drawn seated on Baku even when
        // neither the sit order nor the sitting pose is set.
        state.sitting = entity.isOrderedToSit() || entity.isInSittingPose() || entity.getVehicle() instanceof BakuEntity;
        // Attacking comes from isUsingMischiefAttack, not from the isUsingAttackAnimation used by
        // the other renderers.
        state.attacking = entity.isUsingMischiefAttack();
    }

    @Override
    public Identifier getTextureLocation(KuromiRenderState state) {
        return TEXTURE;
    }

    public static void registerClient() {
        ModelLayerRegistry.registerModelLayer(KuromiModel.LAYER_LOCATION, KuromiModel::createBodyLayer);
        EntityRendererRegistry.register(ModEntities.KUROMI, KuromiRenderer::new);
    }
}
