// Stand-in for Minecraft (net.minecraft), not the real library: the hand a player acts with.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
