/*
 * Renders the Baku mob on the client. createRenderState supplies a BakuRenderState, and
 * extractRenderState fills it from the entity with sitting, attacking and flying flags for
 * BakuModel to read. getTextureLocation always returns one fixed texture. registerClient registers
 * the model layer and the renderer factory.
 */
package dravifen.client.renderer;

import dravifen.ModEntities;
import dravifen.client.model.BakuModel;
import dravifen.entity.BakuEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

@Environment(EnvType.CLIENT)
public class BakuRenderer extends MobRenderer<BakuEntity, BakuRenderState, BakuModel> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("dravifen", "textures/entity/baku/baku.png");

    public BakuRenderer(EntityRendererProvider.Context context) {
        // 0.4f is MobRenderer's shadow radius. bakeLayer needs LAYER_LOCATION to have been
        // registered by registerClient first.
        super(context, new BakuModel(context.bakeLayer(BakuModel.LAYER_LOCATION)), 0.4f);
    }

    @Override
    public BakuRenderState createRenderState() {
        return new BakuRenderState();
    }

    @Override
    public void extractRenderState(BakuEntity entity, BakuRenderState state, float tickDelta) {
        super.extractRenderState(entity, state, tickDelta);
        // Either the sit order or the sitting pose alone is enough to show the seated model.
        state.sitting = entity.isOrderedToSit() || entity.isInSittingPose();
        state.attacking = entity.isUsingAttackAnimation();
        state.flying = entity.isFlyingWithKuromi();
    }

    @Override
    public Identifier getTextureLocation(BakuRenderState state) {
        return TEXTURE;
    }

    public static void registerClient() {
        ModelLayerRegistry.registerModelLayer(BakuModel.LAYER_LOCATION, BakuModel::createBodyLayer);
        EntityRendererRegistry.register(ModEntities.BAKU, BakuRenderer::new);
    }
}
