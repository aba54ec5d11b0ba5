package dravifen.client.model;

import dravifen.client.renderer.SweetPianoRenderState;

import net.minecraft.client.model.EntityModel;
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
public class SweetPianoModel extends EntityModel<SweetPianoRenderState> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath("dravifen", "sweet_piano"), "main");

    private final ModelPart head;
    private final ModelPart torso;
    private final ModelPart leftArm;
    private final ModelPart rightArm;
    private final ModelPart leftLeg;
    private final ModelPart rightLeg;
    /**
     * Rest offsets for the y values the sitting pose overwrites.
     */
    private final float headY;
    private final float torsoY;
    private final float leftLegY;
    private final float rightLegY;

    public SweetPianoModel(ModelPart part) {
        super(part);
        this.head = part.getChild("Head");
        this.torso = part.getChild("Torso");
        this.leftArm = part.getChild("Leftarm");
        this.rightArm = part.getChild("Rightarm");
        this.leftLeg = part.getChild("Leftleg");
        this.rightLeg = part.getChild("Rightleg");
        this.headY = head.y;
        this.torsoY = torso.y;
        this.leftLegY = leftLeg.y;
        this.rightLegY = rightLeg.y;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition modelData = new MeshDefinition();
        PartDefinition root = modelData.getRoot();

        // A wide, woolly head over a round body.
        root.addOrReplaceChild("Head",
                CubeListBuilder.create().texOffs(0, 0).addBox(-3.5F, -5.0F, -3.0F, 7.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, 17.0F, 0.0F));

        root.addOrReplaceChild("Torso",
                CubeListBuilder.create().texOffs(0, 11).addBox(-2.5F, -4.0F, -2.0F, 5.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, 21.0F, 0.0F));

        root.addOrReplaceChild("Leftarm",
                CubeListBuilder.create().texOffs(18, 11).addBox(0.0F, 0.0F, -1.0F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offset(2.5F, 17.5F, 0.0F));
        root.addOrReplaceChild("Rightarm",
                CubeListBuilder.create().texOffs(24, 11).addBox(-1.0F, 0.0F, -1.0F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offset(-2.5F, 17.5F, 0.0F));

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
        // Rotations and offsets start from rest each frame so no pose carries over.
        head.xRot = head.yRot = head.zRot = 0.0F;
        torso.xRot = torso.yRot = torso.zRot = 0.0F;
        leftArm.xRot = leftArm.yRot = leftArm.zRot = 0.0F;
        rightArm.xRot = rightArm.yRot = rightArm.zRot = 0.0F;
        leftLeg.xRot = leftLeg.yRot = leftLeg.zRot = 0.0F;
        rightLeg.xRot = rightLeg.yRot = rightLeg.zRot = 0.0F;
        head.y = headY;
        torso.y = torsoY;
        leftLeg.y = leftLegY;
        rightLeg.y = rightLegY;

        head.xRot = state.xRot * ((float) Math.PI / 180.0F);
        head.yRot = state.yRot * ((float) Math.PI / 180.0F);

        // Sitting drops the head and torso by 1.5 and points the legs forward; it returns before
        // the walk cycle and attack.
        if (state.sitting) {
            head.y = headY + 1.5F;
            torso.y = torsoY + 1.5F;
            leftLeg.y = leftLegY + 1.0F;
            rightLeg.y = rightLegY + 1.0F;
            leftLeg.xRot = -1.5708F;
            rightLeg.xRot = -1.5708F;
            leftArm.xRot = -0.3F;
            rightArm.xRot = -0.3F;
            return;
        }

        float swing = state.walkAnimationPos * 0.6662F;
        float amount = Math.min(state.walkAnimationSpeed, 1.0F);
        rightLeg.xRot = (float) Math.cos(swing) * 1.2F * amount;
        leftLeg.xRot = (float) Math.cos(swing + (float) Math.PI) * 1.2F * amount;
        rightArm.xRot = (float) Math.cos(swing + (float) Math.PI) * 0.8F * amount;
        leftArm.xRot = (float) Math.cos(swing) * 0.8F * amount;

        // Both arms raise forward and flick with time while the attack plays.
        if (state.attacking) {
            float flick = (float) Math.sin(state.ageInTicks * 0.6F) * 0.3F;
            leftArm.xRot -= 1.1F + flick;
            rightArm.xRot -= 1.1F - flick;
        }
    }
}
