// Stand-in for Minecraft (net.minecraft), not the real library: the look of worn equipment (an asset id).
package net.minecraft.world.item.equipment;

public class EquipmentAsset {
}
