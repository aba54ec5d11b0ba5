// Stand-in for Minecraft (net.minecraft), not the real library: how much a cube is grown on every side.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    /**
     * The grow value is discarded; Minecraft's class keeps it for each axis.
     */
    public CubeDeformation(float grow) {
    }
}
