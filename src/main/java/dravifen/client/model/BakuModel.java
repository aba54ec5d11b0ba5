/*
 * Builds and animates a small biped mesh whose Torso is the root part; legs, arms and Head are its
 * children, and four ears hang off Head, so moving the torso carries everything with it. The
 * constructor looks up parts by the exact names createBodyLayer gives them and caches their rest
 * y/z offsets. Each frame, setupAnim resets every part, restores those offsets, and then applies
 * exactly one pose: flying (returns early), sitting (returns early), or idle/walking. An attack
 * overlay can be added to the flying pose or to the walking pose.
 */
package dravifen.client.model;

import dravifen.client.renderer.BakuRenderState;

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
import net.minecraft.util.Mth;

public class BakuModel extends EntityModel<BakuRenderState> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath("dravifen", "baku"), "main");

    private final ModelPart torso;
    private final ModelPart leftLeg;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart head;
    private final ModelPart leftLongEar;
    private final ModelPart rightLongEar;
    private final ModelPart leftSmallEar;
    private final ModelPart rightSmallEar;

    /**
     * Rest offsets read once from the baked parts; the pose branches in setupAnim compute absolute
     * positions from them, e.g. torso.y = torsoY - 7 when flying.
     */
    private final float torsoY;
    private final float torsoZ;
    private final float headY;
    private final float headZ;
    private final float leftLegY;
    private final float leftLegZ;
    private final float rightLegY;
    private final float rightLegZ;

    /**
     * The child lookups mirror the hierarchy built in createBodyLayer: legs, arms and Head are
     * looked up under Torso and ears under Head, so renaming a part there requires the matching
     * change here.
     */
    public BakuModel(ModelPart root) {
        super(root);
        this.torso = root.getChild("Torso");
        this.leftLeg = torso.getChild("Leftleg");
        this.rightArm = torso.getChild("Rightarm");
        this.leftArm = torso.getChild("Leftarm");
        this.rightLeg = torso.getChild("Rightleg");
        this.head = torso.getChild("Head");
        this.leftLongEar = head.getChild("LeftLongEar");
        this.rightLongEar = head.getChild("RightLongEar");
        this.leftSmallEar = head.getChild("LeftSmallEar");
        this.rightSmallEar = head.getChild("RightSmallEar");
        this.torsoY = torso.y;
        this.torsoZ = torso.z;
        this.headY = head.y;
        this.headZ = head.z;
        this.leftLegY = leftLeg.y;
        this.leftLegZ = leftLeg.z;
        this.rightLegY = rightLeg.y;
        this.rightLegZ = rightLeg.z;
    }

    /**
     * The torso pivot sits at (1, 24, -0.05) and the head is offset 8 units above it. Arms and
     * long ears are empty pivot parts whose only geometry is a pre-rotated child, so setupAnim
     * rotates the pivot while the child keeps its fixed tilt. The returned layer uses a 32x32
     * texture, which all texOffs values index into.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition modelData = new MeshDefinition();
        PartDefinition root = modelData.getRoot();
        PartDefinition torso = root.addOrReplaceChild("Torso",
                CubeListBuilder.create()
                        .texOffs(14, 1)
                        .addBox(-3.5F, -6.0F, -1.0F, 5.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.offset(1.0F, 24.0F, -0.05F));

        torso.addOrReplaceChild("Leftleg",
                CubeListBuilder.create()
                        .texOffs(4, 8)
                        .addBox(-2.6F, -3.0F, 0.1F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offset(2.0F, 0.0F, 0.0F));

        // The right arm's box lives on rarm_r1, tilted 0.6109 rad about z; the left arm below
        // mirrors it with -0.6109.
        PartDefinition rightarm = torso.addOrReplaceChild("Rightarm",
                CubeListBuilder.create(),
                PartPose.offset(-3.0F, -6.0F, 0.0F));
        rightarm.addOrReplaceChild("rarm_r1",
                CubeListBuilder.create()
                        .texOffs(0, 12)
                        .addBox(-1.0F, -1.5F, -1.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                        .texOffs(0, 12)
                        .addBox(-1.0F, -1.5F, -1.9F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(-0.5F, 1.7F, 2.2F, 0.0F, 0.0F, 0.6109F));

        PartDefinition leftarm = torso.addOrReplaceChild("Leftarm",
                CubeListBuilder.create(),
                PartPose.offset(1.0F, -6.0F, 0.0F));
        leftarm.addOrReplaceChild("larm_r1",
                CubeListBuilder.create()
                        .texOffs(0, 8)
                        .addBox(0.0F, -1.5F, -1.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                        .texOffs(0, 8)
                        .addBox(0.0F, -1.5F, -1.1F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(0.5F, 1.7F, 1.8F, 0.0F, 0.0F, -0.6109F));

        torso.addOrReplaceChild("Rightleg",
                CubeListBuilder.create()
                        .texOffs(16, 11)
                        .addBox(-3.4F, -3.0F, 0.1F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, 0.0F, 0.0F));

        PartDefinition head = torso.addOrReplaceChild("Head",
                CubeListBuilder.create()
                        .texOffs(-1, 23)
                        .addBox(-3.5F, -2.0F, -1.6F, 5.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, -8.0F, 0.0F));

        // Each long ear's box is turned a quarter turn (±1.5708 rad) about z so it lies sideways;
        // setupAnim swings and narrows the LeftLongEar/RightLongEar pivots, not these children.
        PartDefinition leftLongEar = head.addOrReplaceChild("LeftLongEar",
                CubeListBuilder.create(),
                PartPose.offset(1.0F, -1.0F, 1.05F));
        leftLongEar.addOrReplaceChild("left_long_ear_r1",
                CubeListBuilder.create()
                        .texOffs(23, 19)
                        .addBox(-1.0F, -5.0F, -1.0F, 1.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(0.0F, 0.3F, -0.05F, 0.0F, 0.0F, 1.5708F));

        PartDefinition rightLongEar = head.addOrReplaceChild("RightLongEar",
                CubeListBuilder.create(),
                PartPose.offset(-3.0F, -1.0F, 1.05F));
        rightLongEar.addOrReplaceChild("right_long_ear_r1",
                CubeListBuilder.create()
                        .texOffs(15, 18)
                        .addBox(0.0F, -5.0F, -1.0F, 1.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(0.0F, 0.3F, -0.05F, 0.0F, 0.0F, -1.5708F));

        // The small ears have geometry directly on their parts, but setupAnim sets them invisible
        // before choosing any pose.
        head.addOrReplaceChild("LeftSmallEar",
                CubeListBuilder.create()
                        .texOffs(23, 19)
                        .addBox(-1.0F, -2.8F, -1.0F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(0.95F, -1.8F, 1.05F, 0.0F, 0.0F, -0.2200F));

        head.addOrReplaceChild("RightSmallEar",
                CubeListBuilder.create()
                        .texOffs(15, 18)
                        .addBox(0.0F, -2.8F, -1.0F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(-2.95F, -1.8F, 1.05F, 0.0F, 0.0F, 0.2200F));

        return LayerDefinition.create(modelData, 32, 32);
    }

    @Override
    public void setupAnim(BakuRenderState state) {
        // Resetting first is required because several assignments below use += or -= (head.xRot,
        // torso.yRot, ear zRot), which would otherwise accumulate from frame to frame.
        torso.resetPose();
        leftLeg.resetPose();
        rightLeg.resetPose();
        leftArm.resetPose();
        rightArm.resetPose();
        head.resetPose();
        leftLongEar.resetPose();
        rightLongEar.resetPose();
        leftSmallEar.resetPose();
        rightSmallEar.resetPose();

        torso.y = torsoY;
        torso.z = torsoZ;
        head.y = headY;
        head.z = headZ;
        leftLeg.y = leftLegY;
        leftLeg.z = leftLegZ;
        rightLeg.y = rightLegY;
        rightLeg.z = rightLegZ;

        float time = state.ageInTicks;
        // The walk speed is scaled by 1.8, clamped, then eased. For example, speed 0.25 gives
        // 0.45, and smooth gives 0.2025 × 2.1 ≈ 0.425; any speed of 0.556 or more gives 1. stand
        // is the complement, so idle sway fades out as walking starts. walk advances 0.6662 rad
        // per unit of walkAnimationPos.
        float move = smooth(Mth.clamp(state.walkAnimationSpeed * 1.8F, 0.0F, 1.0F));
        float stand = 1.0F - move;
        float walk = state.walkAnimationPos * 0.6662F;

        leftLongEar.visible = true;
        rightLongEar.visible = true;
        leftSmallEar.visible = false;
        rightSmallEar.visible = false;

        // Flying pitches the torso π/2 about x so the body lies horizontal, lifts it by 7 and
        // pushes it 5 along z, with slow bobbing. The head is counter-rotated by -π/2 to face
        // forward and follows only 0.2 and 0.25 of the look angles. The early return skips the
        // ground head-look and walk code.
        if (state.flying) {
            float flySpeed = 0.9F;
            // The sine is remapped from [-1, 1] to [0, 1], so the ears flap between 0 and 15°
            // (0.2618 rad), mirrored left and right.
            float flap = (float) Math.sin(time * flySpeed) * 0.5F + 0.5F;
            float ear = flap * toRadians(15.0F);
            torso.xRot = (float) Math.PI / 2.0F + (float) Math.sin(time * 0.18F) * 0.04F;
            torso.y = torsoY - 7.0F + (float) Math.sin(time * 0.22F) * 0.18F;
            torso.z = torsoZ + 5.0F;
            head.xRot = -((float) Math.PI / 2.0F) + state.xRot * ((float) Math.PI / 180.0F) * 0.2F;
            head.yRot = state.yRot * ((float) Math.PI / 180.0F) * 0.25F;
            head.y = headY - 1.0F;
            head.z = headZ + 1.0F;
            leftArm.yRot = 0.52F;
            leftArm.zRot = -1.22F;
            rightArm.yRot = -0.52F;
            rightArm.zRot = 1.22F;
            leftLeg.xRot = -0.57F;
            rightLeg.xRot = -0.57F;
            leftLeg.y = leftLegY - 0.7F;
            rightLeg.y = rightLegY - 0.7F;
            leftLeg.z = leftLegZ - 2.0F;
            rightLeg.z = rightLegZ - 2.0F;
            setEarScale(1.0F);
            leftLongEar.zRot = ear;
            rightLongEar.zRot = -ear;
            // The same wave drives torso yaw (±0.12) and both arms, with the arms in opposite
            // phase around a raised -0.85.
            if (state.attacking) {
                float wave = (float) Math.sin(time * 1.35F);
                head.xRot -= 0.22F;
                torso.yRot += wave * 0.12F;
                leftArm.xRot = -0.85F + wave * 0.18F;
                rightArm.xRot = -0.85F - wave * 0.18F;
            }
            return;
        }

        // On the ground, look angles arrive in degrees and are converted to radians; only 0.45 of
        // pitch and 0.55 of yaw are applied, plus idle sway scaled by stand.
        head.xRot = state.xRot * ((float) Math.PI / 180.0F) * 0.45F;
        head.yRot = state.yRot * ((float) Math.PI / 180.0F) * 0.55F;
        head.xRot += (float) Math.sin(time * 0.12F) * 0.05F * stand;
        torso.yRot = (float) Math.sin(time * 0.13F) * 0.05F * stand;
        // The long ears are narrowed to 0.4 of their width and rest at ∓17.5°, whereas the flying
        // pose uses full width.
        setEarScale(0.4F);
        leftLongEar.zRot = toRadians(-17.5F) + (float) Math.sin(time * 0.18F) * 0.035F * stand;
        rightLongEar.zRot = toRadians(17.5F) - (float) Math.sin(time * 0.18F) * 0.035F * stand;

        // Raising torso.y by 0.85 would carry the child legs with it; subtracting the same 0.85
        // from the legs cancels that, so only the body sinks while the legs stay put.
        if (state.sitting) {
            float raise = 0.85F;
            torso.y = torsoY + raise;
            torso.xRot = 0.0F;
            head.y = headY;
            head.xRot += 0.04F;
            leftLeg.xRot = 0.0F;
            rightLeg.xRot = 0.0F;
            leftLeg.y = leftLegY - raise;
            rightLeg.y = rightLegY - raise;
            leftLeg.z = leftLegZ;
            rightLeg.z = rightLegZ;
            leftArm.xRot = -0.18F;
            rightArm.xRot = -0.18F;
            return;
        }

        // cos(walk + π) equals -cos(walk), so the two legs alternate; the right leg and the left
        // arm share swing, giving diagonal pairs. step = |sin| peaks twice per cycle, once per
        // footfall, and drives the torso bob and pitch. All amplitudes scale with move, so they
        // vanish at rest. For example, with move 1 and walk 0, the right leg is at 0.32 rad and
        // the left leg at -0.32.
        float swing = (float) Math.cos(walk);
        float oppositeSwing = (float) Math.cos(walk + (float) Math.PI);
        float step = Math.abs((float) Math.sin(walk));
        float legSwing = 0.32F * move;
        float armSwing = 0.42F * move;
        torso.y = torsoY - step * 0.12F * move;
        torso.xRot += step * 0.055F * move;
        head.xRot -= step * 0.04F * move;
        head.zRot += (float) Math.sin(walk) * 0.045F * move;
        rightLeg.xRot = swing * legSwing;
        leftLeg.xRot = oppositeSwing * legSwing;
        rightLeg.y = rightLegY;
        leftLeg.y = leftLegY;
        rightLeg.z = rightLegZ;
        leftLeg.z = leftLegZ;
        rightArm.xRot = oppositeSwing * armSwing - 0.05F * move;
        leftArm.xRot = swing * armSwing - 0.05F * move;
        // The ears trail the stride by a 0.4 rad phase offset and add to the rest angles set
        // above.
        leftLongEar.zRot += (float) Math.sin(walk + 0.4F) * 0.055F * move;
        rightLongEar.zRot -= (float) Math.sin(walk + 0.4F) * 0.055F * move;

        // The attack pose is layered on top of the walk values rather than replacing them, so the
        // arms keep swinging while raised by 0.75.
        if (state.attacking) {
            head.xRot -= 0.25F;
            leftArm.xRot -= 0.75F;
            rightArm.xRot -= 0.75F;
            torso.yRot += (float) Math.sin(time * 0.65F) * 0.1F;
        }
    }

    /**
     * Smoothstep 3v² − 2v³ on a clamped input: 0 → 0, 0.5 → 0.5, 1 → 1, with zero slope at both
     * ends.
     */
    private static float smooth(float value) {
        value = Mth.clamp(value, 0.0F, 1.0F);
        return value * value * (3.0F - 2.0F * value);
    }

    /**
     * Only the width of the long ears changes; y and z scale are forced back to 1 each time.
     */
    private void setEarScale(float xScale) {
        leftLongEar.xScale = xScale;
        leftLongEar.yScale = 1.0F;
        leftLongEar.zScale = 1.0F;
        rightLongEar.xScale = xScale;
        rightLongEar.yScale = 1.0F;
        rightLongEar.zScale = 1.0F;
    }

    private static float toRadians(float degrees) {
        return degrees * ((float) Math.PI / 180.0F);
    }
}
