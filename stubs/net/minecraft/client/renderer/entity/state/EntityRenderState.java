// Stand-in for Minecraft (net.minecraft), not the real library: what a renderer copies from an entity for one frame.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public float ageInTicks;
}
