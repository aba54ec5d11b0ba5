/*
 * Renders Sweet Piano on the client. createRenderState supplies a SweetPianoRenderState, and
 * extractRenderState copies sitting and attacking flags into it for SweetPianoModel.
 * getTextureLocation returns one fixed texture, and registerClient registers the model layer and
 * the renderer factory.
 */
package dravifen.client.renderer;

import dravifen.ModEntities;
import dravifen.client.model.SweetPianoModel;
import dravifen.entity.SweetPianoEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

@Environment(EnvType.CLIENT)
public class SweetPianoRenderer extends MobRenderer<SweetPianoEntity, SweetPianoRenderState, SweetPianoModel> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("dravifen", "textures/entity/sweet_piano/sweet_piano.png");

    public SweetPianoRenderer(EntityRendererProvider.Context context) {
        // 0.35f is the shadow radius, the same as Flat's. The baked layer must be registered by
        // registerClient beforehand.
        super(context, new SweetPianoModel(context.bakeLayer(SweetPianoModel.LAYER_LOCATION)), 0.35f);
    }

    @Override
    public SweetPianoRenderState createRenderState() {
        return new SweetPianoRenderState();
    }

    @Override
    public void extractRenderState(SweetPianoEntity entity, SweetPianoRenderState state, float tickDelta) {
        // The base call fills the shared living-entity fields before the two flags below are
        // added.
        super.extractRenderState(entity, state, tickDelta);
        // Sitting shows if either the sit order or the sitting pose is set. Attacking follows
        // isUsingAttackAnimation.
        state.sitting = entity.isOrderedToSit() || entity.isInSittingPose();
        state.attacking = entity.isUsingAttackAnimation();
    }

    @Override
    public Identifier getTextureLocation(SweetPianoRenderState state) {
        return TEXTURE;
    }

    public static void registerClient() {
        ModelLayerRegistry.registerModelLayer(SweetPianoModel.LAYER_LOCATION, SweetPianoModel::createBodyLayer);
        EntityRendererRegistry.register(ModEntities.SWEET_PIANO, SweetPianoRenderer::new);
    }
}
