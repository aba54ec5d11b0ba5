/*
 * Defines Kuromi's cubes on a 32 by 32 texture and leaves posing to PlainCompanionModel. That
 * class looks up Head, Torso, Leftarm, Rightarm, Leftleg and Rightleg by exact name, so renaming
 * any of them breaks the lookup. The ears are never looked up, so they move only with the head
 * they hang from.
 */
package dravifen.client.model;

import dravifen.client.renderer.KuromiRenderState;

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
 * Plain model for Kuromi. The ears hang from the head so they follow its turn; every other part
 * is a direct child of the root.
 */
public class KuromiModel extends PlainCompanionModel<KuromiRenderState> {
    /**
     * Layer key dravifen:kuromi with part main. ModStartTest checks that a definition is
     * registered under it.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath("dravifen", "kuromi"), "main");

    public KuromiModel(ModelPart part) {
        super(part);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition modelData = new MeshDefinition();
        PartDefinition root = modelData.getRoot();

        // The box runs 5 up from a pivot at y 17, so the head fills y 12 to 17 and turns about its
        // base. Its faces take texture rows 0 to 9 (depth 5 plus height 5).
        PartDefinition head = root.addOrReplaceChild("Head",
                CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, -5.0F, -2.5F, 6.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, 17.0F, 0.0F));
        // The ears lean outward from the top corners of the head.
        head.addOrReplaceChild("Leftear",
                CubeListBuilder.create().texOffs(16, 18).addBox(-1.0F, -3.0F, -0.5F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(2.0F, -5.0F, 0.0F, 0.0F, 0.0F, 0.3F));
        // Mirrors the left ear, with its pivot at x -2 on the head's top edge and a z tilt of -0.3
        // rad instead of 0.3.
        head.addOrReplaceChild("Rightear",
                CubeListBuilder.create().texOffs(22, 18).addBox(-1.0F, -3.0F, -0.5F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(-2.0F, -5.0F, 0.0F, 0.0F, 0.0F, -0.3F));

        // Spans y 17 to 21, directly under the head, and starts at texture row 10 where the head's
        // rows end.
        root.addOrReplaceChild("Torso",
                CubeListBuilder.create().texOffs(0, 10).addBox(-2.0F, -4.0F, -1.5F, 4.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, 21.0F, 0.0F));

        // The shoulder pivot sits at the torso's edge, x 2, and the box starts at x 0. The arm
        // therefore hangs outside the torso, from y 17.5 to 20.5.
        root.addOrReplaceChild("Leftarm",
                CubeListBuilder.create().texOffs(16, 10).addBox(0.0F, 0.0F, -1.0F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offset(2.0F, 17.5F, 0.0F));
        root.addOrReplaceChild("Rightarm",
                CubeListBuilder.create().texOffs(22, 10).addBox(-1.0F, 0.0F, -1.0F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offset(-2.0F, 17.5F, 0.0F));

        // Legs hang 3 down from y 21 and end at 24.
        root.addOrReplaceChild("Leftleg",
                CubeListBuilder.create().texOffs(0, 18).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offset(1.0F, 21.0F, 0.0F));
        root.addOrReplaceChild("Rightleg",
                CubeListBuilder.create().texOffs(8, 18).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offset(-1.0F, 21.0F, 0.0F));

        return LayerDefinition.create(modelData, 32, 32);
    }

    @Override
    public void setupAnim(KuromiRenderState state) {
        pose(state, state.sitting, state.attacking);
    }
}
