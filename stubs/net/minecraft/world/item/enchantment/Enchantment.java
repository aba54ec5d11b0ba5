// Stand-in for Minecraft (net.minecraft), not the real library: an enchantment (data-driven, looked up through the level's registries).
package net.minecraft.world.item.enchantment;

public record Enchantment(String name, int maxLevel) {
}
