/*
 * Renders Melody on the client. Unlike the other renderers, it owns its own model layer location,
 * LAYER, which both the constructor and registerClient use. extractRenderState copies only the
 * sitting flag into MelodyRenderState, and the texture never changes.
 */
package dravifen.client.renderer;

import dravifen.ModEntities;
import dravifen.client.model.MelodyModel;
import dravifen.entity.MelodyEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

@Environment(EnvType.CLIENT)
public class MelodyRenderer extends MobRenderer<MelodyEntity, MelodyRenderState, MelodyModel> {
    /**
     * Layer dravifen:melody with part name main. registerClient binds it to
     * MelodyModel::getTexturedModelData, and bakeLayer in the constructor needs that registration
     * to have run first.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(Identifier.fromNamespaceAndPath("dravifen", "melody"), "main");

    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("dravifen", "textures/entity/melody/melody.png");

    public MelodyRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new MelodyModel(ctx.bakeLayer(LAYER)), 0.4f);
    }

    @Override
    public MelodyRenderState createRenderState() {
        return new MelodyRenderState();
    }

    @Override
    public void extractRenderState(MelodyEntity entity, MelodyRenderState state, float tickDelta) {
        super.extractRenderState(entity, state, tickDelta);
        // Either the sit order or the sitting pose alone puts the model in its seated state.
        state.sitting = entity.isOrderedToSit() || entity.isInSittingPose();
    }

    @Override
    public Identifier getTextureLocation(MelodyRenderState state) {
        return TEXTURE;
    }

    public static void registerClient() {
        ModelLayerRegistry.registerModelLayer(LAYER, MelodyModel::getTexturedModelData);
        EntityRendererRegistry.register(ModEntities.MELODY, MelodyRenderer::new);
    }
}
