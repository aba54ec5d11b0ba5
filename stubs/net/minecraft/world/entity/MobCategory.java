// Stand-in for Minecraft (net.minecraft), not the real library: the spawn category of an entity kind.
package net.minecraft.world.entity;

/**
 * Minecraft has more categories, such as AMBIENT.
 */
public enum MobCategory {
    CREATURE,
    MONSTER,
    MISC
}
