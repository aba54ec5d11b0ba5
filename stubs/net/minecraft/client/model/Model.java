// Stand-in for Minecraft (net.minecraft), not the real library: a model is a tree of parts posed from a render state.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public abstract class Model<S> {
    /**
     * The root part is dropped here; the game's Model keeps it for posing and drawing.
     */
    protected Model(ModelPart root) {
    }

    public void setupAnim(S state) {
    }
}
