// Stand-in for Minecraft (net.minecraft), not the real library: the cubes of one model part, kept as plain records.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    private final List<Cube> cubes = new ArrayList<>();
    private int texU;
    private int texV;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int u, int v) {
        this.texU = u;
        this.texV = v;
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        this.cubes.add(new Cube(this.texU, this.texV, x, y, z, width, height, depth, deformation.grow));
        return this;
    }

    public List<Cube> getCubes() {
        return List.copyOf(this.cubes);
    }

    public record Cube(int texU, int texV, float x, float y, float z, float width, float height, float depth, float grow) {
    }
}
