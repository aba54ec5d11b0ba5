package dravifen.client.model;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/**
 * The plain body Kuromi and Sweet Piano share: head, torso, two arms and two legs as direct
 * children of the root, posed the same way from their render states.
 */
abstract class PlainCompanionModel<S extends LivingEntityRenderState> extends EntityModel<S> {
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

    protected PlainCompanionModel(ModelPart part) {
        super(part);
        // getChild throws when a part is missing, so every subclass layer must define these six
        // names.
        this.head = part.getChild("Head");
        this.torso = part.getChild("Torso");
        this.leftArm = part.getChild("Leftarm");
        this.rightArm = part.getChild("Rightarm");
        this.leftLeg = part.getChild("Leftleg");
        this.rightLeg = part.getChild("Rightleg");
        // Read at construction, which is the rest pose from the layer definition.
        this.headY = head.y;
        this.torsoY = torso.y;
        this.leftLegY = leftLeg.y;
        this.rightLegY = rightLeg.y;
    }

    protected void pose(S state, boolean sitting, boolean attacking) {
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

        // Render-state angles are in degrees. For example, 90 becomes about 1.571 radians.
        head.xRot = state.xRot * ((float) Math.PI / 180.0F);
        head.yRot = state.yRot * ((float) Math.PI / 180.0F);

        // Sitting drops the head and torso by 1.5 and points the legs forward; it returns before
        // the walk cycle and attack.
        if (sitting) {
            // The legs drop 1.0, not 1.5, so they stay under the lowered torso.
            head.y = headY + 1.5F;
            torso.y = torsoY + 1.5F;
            leftLeg.y = leftLegY + 1.0F;
            rightLeg.y = rightLegY + 1.0F;
            // -1.5708 is minus a quarter turn, which points the legs straight forward.
            leftLeg.xRot = -1.5708F;
            rightLeg.xRot = -1.5708F;
            leftArm.xRot = -0.3F;
            rightArm.xRot = -0.3F;
            return;
        }

        // A cosine and its half-turn shift swing opposite, so each arm moves against the leg on
        // its side. Capping at 1 limits legs to 1.2 radians and arms to 0.8.
        float swing = state.walkAnimationPos * 0.6662F;
        float amount = Math.min(state.walkAnimationSpeed, 1.0F);
        rightLeg.xRot = (float) Math.cos(swing) * 1.2F * amount;
        leftLeg.xRot = (float) Math.cos(swing + (float) Math.PI) * 1.2F * amount;
        rightArm.xRot = (float) Math.cos(swing + (float) Math.PI) * 0.8F * amount;
        leftArm.xRot = (float) Math.cos(swing) * 0.8F * amount;

        // Both arms raise forward and flick with time while the attack plays.
        if (attacking) {
            // flick stays within ±0.3. At 0.3 the left arm rises 1.4 and the right 0.8 on top of
            // the swing.
            float flick = (float) Math.sin(state.ageInTicks * 0.6F) * 0.3F;
            leftArm.xRot -= 1.1F + flick;
            rightArm.xRot -= 1.1F - flick;
        }
    }
}
