// Stand-in for Minecraft (net.minecraft), not the real library: the frame snapshot of a living entity (look angles in degrees, walk cycle).
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float xRot;
    public float yRot;
    public float walkAnimationPos;
    public float walkAnimationSpeed;

    public LivingEntityRenderState() {
    }
}
