// Stand-in for Minecraft (net.minecraft), not the real library: a kind of damage.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
