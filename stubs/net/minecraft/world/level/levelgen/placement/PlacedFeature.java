// Stand-in for Minecraft (net.minecraft), not the real library: a placed world-generation feature (data-driven).
package net.minecraft.world.level.levelgen.placement;

/**
 * Has no components here; Minecraft's record holds a feature and its placement modifiers.
 */
public record PlacedFeature() {
}
