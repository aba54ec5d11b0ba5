// Stand-in for Minecraft (net.minecraft), not the real library: one baked part of a model, with its pose and named children.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Unlike Minecraft's ModelPart, this one holds no cubes and cannot render; only pose fields and
 * named children are kept.
 */
public final class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public float xScale = 1.0F;
    public float yScale = 1.0F;
    public float zScale = 1.0F;
    public boolean visible = true;
    private final PartPose initialPose;
    private final Map<String, ModelPart> children;

    public ModelPart(PartPose initialPose, Map<String, ModelPart> children) {
        this.initialPose = initialPose;
        this.children = Map.copyOf(children);
        this.resetPose();
    }

    public ModelPart getChild(String name) {
        ModelPart child = this.children.get(name);
        if (child == null) {
            throw new NoSuchElementException("This part has no child called " + name);
        }
        return child;
    }

    public void resetPose() {
        this.x = this.initialPose.x();
        this.y = this.initialPose.y();
        this.z = this.initialPose.z();
        this.xRot = this.initialPose.xRot();
        this.yRot = this.initialPose.yRot();
        this.zRot = this.initialPose.zRot();
        this.xScale = 1.0F;
        this.yScale = 1.0F;
        this.zScale = 1.0F;
    }
}
