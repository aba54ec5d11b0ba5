// Stand-in for Minecraft (net.minecraft), not the real library: how far and how fast a living entity's limbs swing.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float position;
    private float speed;

    /**
     * Takes the horizontal distance moved this tick.
     */
    public void update(float movement) {
        speed += (Math.min(movement * 4.0F, 1.0F) - speed) * 0.4F;
        position += speed;
    }

    public float position() {
        return position;
    }

    public float speed() {
        return speed;
    }
}
