// Stand-in for Minecraft (net.minecraft), not the real library: the cubes of one model part (geometry is not kept: nothing is drawn for entities).
package net.minecraft.client.model.geom.builders;

public class CubeListBuilder {
    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    /**
     * The texture offset is dropped; Minecraft keeps it for the boxes that follow.
     */
    public CubeListBuilder texOffs(int u, int v) {
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        return this;
    }
}
