// Stand-in for Minecraft (net.minecraft), not the real library: the hand and armor slots.
package net.minecraft.world.entity;

/**
 * Minecraft also has BODY and SADDLE slots, absent here.
 */
public enum EquipmentSlot {
    MAINHAND,
    OFFHAND,
    FEET,
    LEGS,
    CHEST,
    HEAD
}
