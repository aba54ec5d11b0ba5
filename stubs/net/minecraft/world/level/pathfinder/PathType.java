// Stand-in for Minecraft (net.minecraft), not the real library: the kinds of ground a path can cross.
package net.minecraft.world.level.pathfinder;

/**
 * Only two constants here; Minecraft's enum has many more, so ordinals differ.
 */
public enum PathType {
    WATER,
    WATER_BORDER
}
