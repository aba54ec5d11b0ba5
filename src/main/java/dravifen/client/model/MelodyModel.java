/*
 * Builds and animates a small entity model: a head with ears and flower pieces, a torso with a
 * tail, two arms and two legs, textured from a 32x32 sheet. getTexturedModelData defines the
 * geometry, and the constructor looks up the named parts and records their rest pivots and ear
 * angles. setupAnim runs with a render state and first restores every animated part to that rest
 * pose. It then turns the head by the look angles and adds an idle sway weighted against a walk
 * cycle by movement speed. Finally it either poses a sit and returns early or swings the limbs.
 */
package dravifen.client.model;

import dravifen.client.renderer.MelodyRenderState;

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

public class MelodyModel extends EntityModel<MelodyRenderState> {

	/**
	 * Layer key in the "dravifen" namespace with layer name "main" that identifies this model's
	 * geometry.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath("dravifen", "melody"), "main");
	private final ModelPart root;
	private final ModelPart Head;
	private final ModelPart Torso;
	private final ModelPart Leftarm;
	private final ModelPart Rightarm;
	private final ModelPart Leftleg;
	private final ModelPart Rightleg;
	private final ModelPart Tail;
	private final ModelPart RightEar;
	private final ModelPart LeftEar;
	private final ModelPart LeftEarBend;

	/**
	 * Rest pivots read once in the constructor; setupAnim writes them back first, so the sitting
	 * offsets never pile up from one frame to the next.
	 */
	private final float headPivotYDefault;
	private final float torsoPivotYDefault;
	private final float leftLegPivotYDefault;
	private final float leftLegPivotZDefault;
	private final float rightLegPivotYDefault;
	private final float rightLegPivotZDefault;
	private final float leftArmPivotXDefault;
	private final float leftArmPivotYDefault;
	private final float leftArmPivotZDefault;
	private final float rightArmPivotXDefault;
	private final float rightArmPivotYDefault;
	private final float rightArmPivotZDefault;

	/**
	 * The ears are built with nonzero angles (the left ear bend at 0.9424, 0.1497, 0.316 radians),
	 * so they are restored to these values rather than zeroed like the other parts.
	 */
	private final float rightEarPitchDefault;
	private final float rightEarYawDefault;
	private final float rightEarRollDefault;
	private final float leftEarPitchDefault;
	private final float leftEarYawDefault;
	private final float leftEarRollDefault;
	private final float leftEarBendPitchDefault;
	private final float leftEarBendYawDefault;
	private final float leftEarBendRollDefault;

	public MelodyModel(ModelPart root) {
		super(root);
		this.root = root;
		this.Head = root.getChild("Head");
		this.Torso = root.getChild("Torso");
		this.Leftarm = root.getChild("Leftarm");
		this.Rightarm = root.getChild("Rightarm");
		this.Leftleg = root.getChild("Leftleg");
		this.Rightleg = root.getChild("Rightleg");
		// Tail and ears are children of the torso and head, so they also follow their parent's
		// rotation; each lookup name must match the one added in getTexturedModelData exactly,
		// case included ("Leftear_r1" beside "rightear_r1").
		this.Tail = Torso.getChild("Tail");
		this.RightEar = Head.getChild("rightear_r1");
		this.LeftEarBend = Head.getChild("leftearbend_r1");
		this.LeftEar = Head.getChild("Leftear_r1");

		// Remember the rest pose so every frame can start from it
		this.headPivotYDefault = Head.y;
		this.torsoPivotYDefault = Torso.y;
		this.leftLegPivotYDefault = Leftleg.y;
		this.leftLegPivotZDefault = Leftleg.z;
		this.rightLegPivotYDefault = Rightleg.y;
		this.rightLegPivotZDefault = Rightleg.z;
		this.leftArmPivotXDefault = Leftarm.x;
		this.leftArmPivotYDefault = Leftarm.y;
		this.leftArmPivotZDefault = Leftarm.z;
		this.rightArmPivotXDefault = Rightarm.x;
		this.rightArmPivotYDefault = Rightarm.y;
		this.rightArmPivotZDefault = Rightarm.z;
		this.rightEarPitchDefault = RightEar.xRot;
		this.rightEarYawDefault = RightEar.yRot;
		this.rightEarRollDefault = RightEar.zRot;
		this.leftEarPitchDefault = LeftEar.xRot;
		this.leftEarYawDefault = LeftEar.yRot;
		this.leftEarRollDefault = LeftEar.zRot;
		this.leftEarBendPitchDefault = LeftEarBend.xRot;
		this.leftEarBendYawDefault = LeftEarBend.yRot;
		this.leftEarBendRollDefault = LeftEarBend.zRot;
	}

	public static LayerDefinition getTexturedModelData() {
		MeshDefinition modelData = new MeshDefinition();
		PartDefinition root = modelData.getRoot();

		// The head pivot sits at y 17 and the torso and legs at y 24; these pivots become the
		// defaults the constructor records.
		PartDefinition Head = root.addOrReplaceChild("Head", CubeListBuilder.create().texOffs(0, 24).addBox(-2.5F, -1.0F, -1.0F, 5.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 17.0F, -0.05F));

		Head.addOrReplaceChild("Flowermiddle_r1", CubeListBuilder.create().texOffs(15, 1).addBox(-0.4F, -1.1F, -0.2F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.texOffs(12, 1).addBox(-0.4F, -1.5F, -0.1F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-2.0F, 0.0F, -1.0F, 0.0F, 0.0F, -0.0873F));

		Head.addOrReplaceChild("horizontalflower_r1", CubeListBuilder.create().texOffs(9, 1).addBox(0.0F, -2.0F, -1.1F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-3.0F, -1.0F, 0.0F, 0.0F, 0.0F, 1.4835F));

		Head.addOrReplaceChild("rightear_r1", CubeListBuilder.create().texOffs(0, 0).addBox(-1.0F, -5.0F, -1.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.0F, 1.0F, 1.0F, 0.0F, 0.0F, -0.1309F));

		Head.addOrReplaceChild("leftearbend_r1", CubeListBuilder.create().texOffs(23, 22).addBox(-0.2F, -2.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.0F, -2.0F, 1.0F, 0.9424F, 0.1497F, 0.316F));

		Head.addOrReplaceChild("Leftear_r1", CubeListBuilder.create().texOffs(19, 27).addBox(-1.0F, -3.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.3491F));

		PartDefinition Torso = root.addOrReplaceChild("Torso", CubeListBuilder.create().texOffs(19, 0).addBox(-2.0F, -4.0F, 0.0F, 4.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, -0.05F));

		Torso.addOrReplaceChild("Tail", CubeListBuilder.create().texOffs(0, 16).addBox(-0.5F, -0.5F, 2.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -2.0F, 0.0F));

		// Arms have no cubes of their own; each carries one tilted child box, so rotating the arm
		// swings that box about the shoulder pivot at y 19.
		PartDefinition Leftarm = root.addOrReplaceChild("Leftarm", CubeListBuilder.create(), PartPose.offset(2.0F, 19.0F, -0.05F));

		Leftarm.addOrReplaceChild("larm_r1", CubeListBuilder.create().texOffs(0, 8).addBox(0.0F, -1.5F, -1.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 3.0F, 2.0F, 0.0F, 0.0F, -0.6109F));

		PartDefinition Rightarm = root.addOrReplaceChild("Rightarm", CubeListBuilder.create(), PartPose.offset(-2.0F, 19.0F, -0.05F));

		Rightarm.addOrReplaceChild("rarm_r1", CubeListBuilder.create().texOffs(0, 12).addBox(-1.0F, -1.5F, -1.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 3.0F, 2.0F, 0.0F, 0.0F, 0.6109F));

		// Each leg is four 1x1x1 boxes. With pivots at x 3 and x 1, the left leg's boxes span x
		// 0.25 to 1.9 and the right leg's span x -1.9 to -0.25, mirrored about the centre line.
		root.addOrReplaceChild("Leftleg", CubeListBuilder.create().texOffs(0, 16).addBox(-2.1F, -1.0F, 0.8F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(0, 19).addBox(-2.1F, -1.0F, 0.2F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(5, 9).addBox(-2.75F, -1.0F, 0.2F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(5, 12).addBox(-2.75F, -1.0F, 0.8F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(3.0F, 24.0F, -0.05F));

		root.addOrReplaceChild("Rightleg", CubeListBuilder.create().texOffs(17, 9).addBox(-2.25F, -1.0F, 0.2F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(17, 12).addBox(-2.9F, -1.0F, 0.2F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(11, 9).addBox(-2.9F, -1.0F, 0.8F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(11, 12).addBox(-2.25F, -1.0F, 0.8F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(1.0F, 24.0F, -0.05F));

		// Every texOffs above must fall inside this 32 by 32 texture.
		return LayerDefinition.create(modelData, 32, 32);
	}

	/**
	 * Limits v to [min, max], with min expected not to exceed max.
	 */
	private static float clamp(float v, float min, float max) {
		return Math.max(min, Math.min(max, v));
	}

	// Smoothstep easing of t clamped to [0, 1]
	private static float smooth(float t) {
		t = clamp(t, 0.0F, 1.0F);
		// The cubic 3t² − 2t³ gives 0 at 0, 0.5 at 0.5 and 1 at 1, with zero slope at both ends,
		// so blends start and stop gently.
		return t * t * (3.0F - 2.0F * t);
	}

	/**
	 * The pose is rebuilt from rest on each call: every rotation and offset changed below is reset
	 * first, so nothing carries over from the previous frame.
	 */
	@Override
	public void setupAnim(MelodyRenderState state) {
		Head.zRot = 0.0F;
		Head.yRot = 0.0F;
		Head.xRot = 0.0F;
		Torso.zRot = 0.0F;
		Torso.yRot = 0.0F;
		Torso.xRot = 0.0F;
		Leftarm.zRot = 0.0F;
		Leftarm.yRot = 0.0F;
		Leftarm.xRot = 0.0F;
		Rightarm.zRot = 0.0F;
		Rightarm.yRot = 0.0F;
		Rightarm.xRot = 0.0F;
		Leftleg.zRot = 0.0F;
		Leftleg.yRot = 0.0F;
		Leftleg.xRot = 0.0F;
		Rightleg.zRot = 0.0F;
		Rightleg.yRot = 0.0F;
		Rightleg.xRot = 0.0F;
		Tail.zRot = 0.0F;
		Tail.yRot = 0.0F;
		Tail.xRot = 0.0F;

		this.RightEar.xRot = this.rightEarPitchDefault;
		this.RightEar.yRot = this.rightEarYawDefault;
		this.RightEar.zRot = this.rightEarRollDefault;
		this.LeftEar.xRot = this.leftEarPitchDefault;
		this.LeftEar.yRot = this.leftEarYawDefault;
		this.LeftEar.zRot = this.leftEarRollDefault;
		this.LeftEarBend.xRot = this.leftEarBendPitchDefault;
		this.LeftEarBend.yRot = this.leftEarBendYawDefault;
		this.LeftEarBend.zRot = this.leftEarBendRollDefault;

		// Needed because the sitting branch moves these pivots; without the reset the model would
		// stay lowered after it stops sitting.
		Head.y = this.headPivotYDefault;
		Torso.y = this.torsoPivotYDefault;
		Leftleg.y = this.leftLegPivotYDefault;
		Leftleg.z = this.leftLegPivotZDefault;
		Rightleg.y = this.rightLegPivotYDefault;
		Rightleg.z = this.rightLegPivotZDefault;
		Leftarm.x = this.leftArmPivotXDefault;
		Leftarm.y = this.leftArmPivotYDefault;
		Leftarm.z = this.leftArmPivotZDefault;
		Rightarm.x = this.rightArmPivotXDefault;
		Rightarm.y = this.rightArmPivotYDefault;
		Rightarm.z = this.rightArmPivotZDefault;

		// The state angles are in degrees and the parts take radians; the idle sway below is added
		// on top of this look rotation.
		Head.xRot = state.xRot * ((float)Math.PI / 180F);
		Head.yRot = state.yRot * ((float)Math.PI / 180F);

		float t = state.ageInTicks;
		float limbSwing = state.walkAnimationPos;
		float limbSwingAmount = state.walkAnimationSpeed;
		// Blend between idle and walk motion based on movement speed
		float walkEase = smooth(clamp(limbSwingAmount * 1.8F, 0.0F, 1.0F));
		// Example: walkAnimationSpeed 0.25 gives 0.45, which smooths to about 0.425, leaving
		// idleEase about 0.575. Any speed of 1/1.8 (about 0.556) or more gives full walk and no
		// idle sway.
		float idleEase = 1.0F - walkEase;

		// Each idle sway is a sine of the age with its own rate and a small amplitude in radians,
		// scaled by idleEase so it fades out as walking takes over.
		Torso.xRot += (float) Math.sin(t * 0.08F) * 0.03F * idleEase;
		Torso.yRot += (float) Math.sin(t * 0.05F) * 0.03F * idleEase;
		Head.xRot += (float) Math.sin(t * 0.1F) * 0.02F * idleEase;
		Head.zRot += (float) Math.sin(t * 0.06F) * 0.06F * idleEase;
		Tail.yRot += (float) Math.sin(t * 0.12F) * 0.12F * idleEase;
		float earWobble = (float) Math.sin(t * 0.14F) * 0.1F * idleEase;
		// These read the head's rotation after the look angle and idle sway are added, so they
		// must stay below those lines. Example: Head.zRot 0.06 gives earDrag 0.039 and turns the
		// right ear by −0.0273, against the tilt.
		float earDrag = Head.zRot * 0.65F;
		float earNod = Head.xRot * 0.35F;
		this.RightEar.zRot += -earDrag * 0.7F + earWobble * 0.8F;
		this.RightEar.xRot += earNod * 0.6F + earWobble * 0.2F;
		this.LeftEar.zRot += -earDrag * 0.45F - earWobble * 0.5F;
		this.LeftEar.xRot += earNod * 0.35F - earWobble * 0.2F;
		this.LeftEarBend.zRot += -earDrag * 0.9F - earWobble * 0.9F;
		this.LeftEarBend.xRot += earNod * 0.75F - earWobble * 0.25F;

		// Sitting sets the leg and arm rotations outright and returns before the walk cycle, so
		// walking motion never moves the limbs while seated. Torso and head shift by +0.7 (2.0 −
		// 1.3) while the legs shift by −1.3, a relative change of 2 units.
		if (state.sitting) {
			float sitLift = 1.3F;
			Torso.y = this.torsoPivotYDefault + 2.0F - sitLift;
			Head.y = this.headPivotYDefault + 2.0F - sitLift;

			Leftleg.y = this.leftLegPivotYDefault - sitLift;
			Rightleg.y = this.rightLegPivotYDefault - sitLift;

			Leftleg.z = this.leftLegPivotZDefault - 0.35F;
			Rightleg.z = this.rightLegPivotZDefault - 0.35F;

			// −1.5708 is about −π/2, a quarter turn of each leg about the x axis.
			Leftleg.xRot = -1.5708F;
			Rightleg.xRot = -1.5708F;

			Rightleg.yRot = 0.0F;
			Leftleg.yRot = 0.0F;

			Rightleg.zRot = 0.0F;
			Leftleg.zRot = 0.0F;

			Leftarm.xRot = -0.35F;
			Rightarm.xRot = -0.35F;

			// This overwrites the idle tail sway set earlier, with a fixed amplitude of 0.2 that
			// ignores idleEase; the idle torso, head and ear sway stay in effect.
			Tail.yRot = (float) Math.sin(state.ageInTicks * 0.14F) * 0.2F;
			return;
		}

		float speed = 0.8F;
		// The walk phase is limbSwing times 0.53296. Each leg is π out of phase with the other,
		// and each arm follows the opposite leg, lagging by 0.2 radians. At full walkEase the legs
		// swing ±1.05 radians and the arms ±0.75. At zero speed both amplitudes are 0, so the
		// limbs stay at rest.
		float walk = limbSwing * 0.6662F * speed;
		float legAmp = 1.05F * walkEase;
		float armAmp = 0.75F * walkEase;

		Rightleg.xRot = (float) Math.cos(walk) * legAmp;
		Leftleg.xRot = (float) Math.cos(walk + (float) Math.PI) * legAmp;
		Rightarm.xRot = (float) Math.cos(walk + (float) Math.PI + 0.2F) * armAmp;
		Leftarm.xRot = (float) Math.cos(walk + 0.2F) * armAmp;

		Torso.xRot += (float) Math.sin(walk) * 0.06F * walkEase;
		// Torso yaw runs at half the step rate, giving one twist per two steps.
		Torso.yRot += (float) Math.sin(walk * 0.5F) * 0.05F * walkEase;

		Tail.yRot += (float) Math.sin(walk * 0.9F) * 0.25F * walkEase;

		// The right ear and the left ear bend take this flap in opposite directions; the lower
		// left ear gets none.
		float walkEar = (float) Math.sin(walk * 1.2F) * 0.06F * walkEase;
		this.RightEar.zRot += walkEar * 0.8F;
		this.LeftEarBend.zRot -= walkEar;
	}

}
