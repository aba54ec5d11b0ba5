// Stand-in for Minecraft (net.minecraft), not the real library: a mesh ready to be baked into ModelParts.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
    private final MeshDefinition mesh;

    private LayerDefinition(MeshDefinition mesh) {
        this.mesh = mesh;
    }

    // The texture size is not kept: no entity pixels are drawn here.
    public static LayerDefinition create(MeshDefinition mesh, int texWidth, int texHeight) {
        return new LayerDefinition(mesh);
    }

    // A fresh tree each call, each part starting at its PartPose.
    public ModelPart bakeRoot() {
        return this.mesh.getRoot().bake();
    }
}
