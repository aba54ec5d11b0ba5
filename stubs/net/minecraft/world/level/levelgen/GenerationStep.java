// Stand-in for Minecraft (net.minecraft), not the real library: the world generation steps.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    public enum Decoration {
        /**
         * Only one constant here, so ordinals and values() differ from Minecraft's full step list.
         */
        UNDERGROUND_ORES
    }
}
