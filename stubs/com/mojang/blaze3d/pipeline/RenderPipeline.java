// Stand-in for Minecraft (com.mojang.blaze3d), not the real library: a named token for how a GUI draw is done.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {
    private final String name;

    public RenderPipeline(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
