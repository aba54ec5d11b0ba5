// Stand-in for Minecraft (net.minecraft), not the real library: the sounds of a block.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType AMETHYST = new SoundType("amethyst");
}
