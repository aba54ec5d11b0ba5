/*
 * Builds and animates a small model whose six parts all hang directly off the root, so the head,
 * arms and legs do not follow the torso, and each pose must move them individually. The
 * constructor caches rest y/z offsets, and setupAnim zeroes rotations and restores those offsets
 * instead of resetting whole poses. Rotations are zeroed and only the cached y/z offsets are
 * restored; the x offsets are never written by setupAnim. After head-look and idle sway, the
 * method either applies the sitting pose and returns, or applies the walk cycle with an optional
 * attack overlay.
 */
package dravifen.client.model;

import dravifen.client.renderer.FlatRenderState;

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

public class FlatModel extends EntityModel<FlatRenderState> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath("dravifen", "flat"), "main");

    private final ModelPart head;
    private final ModelPart torso;
    private final ModelPart leftArm;
    private final ModelPart rightArm;
    private final ModelPart leftLeg;
    private final ModelPart rightLeg;
    private final float headY;
    private final float torsoY;
    private final float leftLegY;
    private final float leftLegZ;
    private final float rightLegY;
    private final float rightLegZ;

    /**
     * Parts are looked up under the root by the names used in createBodyLayer; head and torso
     * cache only y because setupAnim never writes their z.
     */
    public FlatModel(ModelPart part) {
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
        this.leftLegZ = leftLeg.z;
        this.rightLegY = rightLeg.y;
        this.rightLegZ = rightLeg.z;
    }

    /**
     * Besides its 4x4x3 block, the head carries two 2x5x1 boxes standing above it at x -4 and 0.
     * Each arm is an empty pivot with one pre-rotated child box, and the legs pivot at y 22 with
     * their boxes hanging 2 units down.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition modelData = new MeshDefinition();
        PartDefinition root = modelData.getRoot();

        root.addOrReplaceChild("Head",
                CubeListBuilder.create()
                        .texOffs(2, 25).addBox(-3.0F, -3.0F, -0.5F, 4.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
                        .texOffs(1, 1).addBox(-4.0F, -5.0F, 0.5F, 2.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
                        .texOffs(1, 1).addBox(0.0F, -5.0F, 0.5F, 2.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offset(1.0F, 20.0F, -0.05F));

        root.addOrReplaceChild("Torso",
                CubeListBuilder.create()
                        .texOffs(19, 0).addBox(-2.5F, -3.0F, 0.0F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offset(1.0F, 24.0F, -0.05F));

        PartDefinition leftArm = root.addOrReplaceChild("Leftarm", CubeListBuilder.create(), PartPose.offset(2.0F, 19.0F, -0.05F));
        leftArm.addOrReplaceChild("larm_r1",
                CubeListBuilder.create().texOffs(0, 8).addBox(0.0F, -1.5F, -1.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(-0.6F, 3.45F, 2.0F, 0.0F, 0.0F, -0.6021F));

        PartDefinition rightArm = root.addOrReplaceChild("Rightarm", CubeListBuilder.create(), PartPose.offset(-2.0F, 19.0F, -0.05F));
        rightArm.addOrReplaceChild("larm_r2",
                CubeListBuilder.create().texOffs(0, 8).addBox(0.0F, -1.5F, -1.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(-0.3F, 2.95F, 2.0F, 0.0F, 0.0F, 0.6109F));

        root.addOrReplaceChild("Leftleg",
                CubeListBuilder.create().texOffs(0, 19).addBox(-2.5F, 0.0F, 0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offset(2.65F, 22.0F, -0.05F));

        root.addOrReplaceChild("Rightleg",
                CubeListBuilder.create().texOffs(11, 12).addBox(-2.5F, 0.0F, 0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offset(1.35F, 22.0F, -0.05F));

        return LayerDefinition.create(modelData, 32, 32);
    }

    /**
     * Bounds are inclusive; if min exceeds max, the outer Math.max returns min.
     */
    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Smoothstep 3v² − 2v³, mapping 0, 0.5 and 1 to themselves with flat ends.
     */
    private static float smooth(float value) {
        value = clamp(value, 0.0F, 1.0F);
        return value * value * (3.0F - 2.0F * value);
    }

    @Override
    public void setupAnim(FlatRenderState state) {
        // Rotations must be cleared because head.zRot and torso.xRot are adjusted with += below.
        head.xRot = head.yRot = head.zRot = 0.0F;
        torso.xRot = torso.yRot = torso.zRot = 0.0F;
        leftArm.xRot = leftArm.yRot = leftArm.zRot = 0.0F;
        rightArm.xRot = rightArm.yRot = rightArm.zRot = 0.0F;
        leftLeg.xRot = leftLeg.yRot = leftLeg.zRot = 0.0F;
        rightLeg.xRot = rightLeg.yRot = rightLeg.zRot = 0.0F;

        head.y = headY;
        torso.y = torsoY;
        leftLeg.y = leftLegY;
        leftLeg.z = leftLegZ;
        rightLeg.y = rightLegY;
        rightLeg.z = rightLegZ;

        head.xRot = state.xRot * ((float) Math.PI / 180.0F) * 0.55F;
        head.yRot = state.yRot * ((float) Math.PI / 180.0F) * 0.65F;

        float time = state.ageInTicks;
        // move reaches 1 once walkAnimationSpeed is 1/1.8 ≈ 0.556 or more; stand fades the idle
        // sway out as walking begins.
        float move = smooth(clamp(state.walkAnimationSpeed * 1.8F, 0.0F, 1.0F));
        float stand = 1.0F - move;
        float limb = state.walkAnimationPos;
        torso.xRot += (float) Math.sin(time * 0.1F) * 0.025F * stand;
        head.zRot += (float) Math.sin(time * 0.12F) * 0.05F * stand;

        // Torso and head drop by a net 0.8 (2.0 − 1.2). Because the legs are not children of the
        // torso, they are moved separately: 0.5 down, 0.7 along z, and pitched a quarter turn
        // (-1.5708 rad) so they point forward.
        if (state.sitting) {
            float sitLift = 1.2F;
            torso.y = torsoY + 2.0F - sitLift;
            head.y = headY + 2.0F - sitLift;
            leftLeg.y = leftLegY + 0.5F;
            rightLeg.y = rightLegY + 0.5F;
            leftLeg.z = leftLegZ - 0.3F + 1.0F;
            rightLeg.z = rightLegZ - 0.3F + 1.0F;
            leftLeg.xRot = -1.5708F;
            rightLeg.xRot = -1.5708F;
            leftArm.xRot = -0.3F;
            rightArm.xRot = -0.3F;
            return;
        }

        // The phase advances about 0.633 rad per unit of walkAnimationPos. The legs are half a
        // cycle apart, and each arm shares the opposite leg's phase plus a 0.2 rad lead.
        float swing = limb * 0.6662F * 0.95F;
        float legSwing = 0.75F * move;
        float armSwing = 0.75F * move;
        rightLeg.xRot = (float) Math.cos(swing) * legSwing;
        leftLeg.xRot = (float) Math.cos(swing + (float) Math.PI) * legSwing;
        rightArm.xRot = (float) Math.cos(swing + (float) Math.PI + 0.2F) * armSwing;
        leftArm.xRot = (float) Math.cos(swing + 0.2F) * armSwing;

        // The arms lift unevenly (0.65 left, 0.45 right) on top of the walk swing, and the head
        // rocks with a faster sine.
        if (state.attacking) {
            leftArm.xRot -= 0.65F;
            rightArm.xRot -= 0.45F;
            head.zRot += (float) Math.sin(time * 0.6F) * 0.08F;
        }
    }
}
