/*
 * Defines the single armor material shared by the Melody armor pieces: durability, defense per
 * slot, enchantability, equip sound, toughness and knockback resistance. It also holds the item
 * tag whose members can repair the armor and the equipment asset key under which its worn
 * appearance is looked up.
 */
package dravifen.item;

import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

public final class MelodyArmorMaterial {
	public static final ResourceKey<EquipmentAsset> ASSET_ID = ResourceKey.create(
		EquipmentAssets.ROOT_ID,
		Identifier.fromNamespaceAndPath("dravifen", "melody")
	);

	public static final TagKey<Item> REPAIRS_MELODY_ARMOR = TagKey.create(
		Registries.ITEM,
		Identifier.fromNamespaceAndPath("dravifen", "repairs_melody_armor")
	);

	/**
	 * Durability 37 is a multiplier on each armor type's base durability, and the defense map
	 * gives a full set 4 + 10 + 7 + 4 = 25 armor points.
	 */
	public static final ArmorMaterial INSTANCE = new ArmorMaterial(
		37,
		Map.of(
			ArmorType.HELMET, 4,
			ArmorType.CHESTPLATE, 10,
			ArmorType.LEGGINGS, 7,
			ArmorType.BOOTS, 4
		),
		15,
		SoundEvents.ARMOR_EQUIP_NETHERITE, 3.75F, 0.125F,
		REPAIRS_MELODY_ARMOR,
		ASSET_ID
	);

	private MelodyArmorMaterial() {
	}
}
