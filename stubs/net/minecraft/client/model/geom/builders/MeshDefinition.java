// Stand-in for Minecraft (net.minecraft), not the real library: the part tree of a model, starting at an unposed root.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(PartPose.offset(0.0F, 0.0F, 0.0F));

    public PartDefinition getRoot() {
        return this.root;
    }
}
