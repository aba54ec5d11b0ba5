/*
 * Defines Sweet Piano's cubes on a 32 by 32 texture, using the part names PlainCompanionModel
 * looks up. It passes the sitting and attacking flags from its render state to that shared pose.
 * Compared with Kuromi, the head and torso are wider and there are no ears.
 */
package dravifen.client.model;

import dravifen.client.renderer.SweetPianoRenderState;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.Identifier;

/**
 * Plain model for Sweet Piano. All parts are direct children of the root, so moving the head or
 * torso does not carry the limbs.
 */
public class SweetPianoModel extends PlainCompanionModel<SweetPianoRenderState> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath("dravifen", "sweet_piano"), "main");

    public SweetPianoModel(ModelPart part) {
        super(part);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition modelData = new MeshDefinition();
        PartDefinition root = modelData.getRoot();

        // A wide, woolly head over a round body.
        root.addOrReplaceChild("Head",
                CubeListBuilder.create().texOffs(0, 0).addBox(-3.5F, -5.0F, -3.0F, 7.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, 17.0F, 0.0F));

        // Texture row 11 follows the head, whose faces take 6 rows of depth plus 5 of height. The
        // torso is 5 wide, x -2.5 to 2.5, over y 17 to 21.
        root.addOrReplaceChild("Torso",
                CubeListBuilder.create().texOffs(0, 11).addBox(-2.5F, -4.0F, -2.0F, 5.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, 21.0F, 0.0F));

        // Shoulders at x 2.5 and -2.5 match the wider torso, so each arm box begins at its edge.
        root.addOrReplaceChild("Leftarm",
                CubeListBuilder.create().texOffs(18, 11).addBox(0.0F, 0.0F, -1.0F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offset(2.5F, 17.5F, 0.0F));
        root.addOrReplaceChild("Rightarm",
                CubeListBuilder.create().texOffs(24, 11).addBox(-1.0F, 0.0F, -1.0F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offset(-2.5F, 17.5F, 0.0F));

        // Torso faces fill rows 11 to 18 (depth 4 plus height 4), so the legs start below them at
        // row 20.
        root.addOrReplaceChild("Leftleg",
                CubeListBuilder.create().texOffs(0, 20).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offset(1.0F, 21.0F, 0.0F));
        root.addOrReplaceChild("Rightleg",
                CubeListBuilder.create().texOffs(8, 20).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offset(-1.0F, 21.0F, 0.0F));

        return LayerDefinition.create(modelData, 32, 32);
    }

    @Override
    public void setupAnim(SweetPianoRenderState state) {
        // Same call as Kuromi's, with the flags taken from SweetPianoRenderState.
        pose(state, state.sitting, state.attacking);
    }
}
