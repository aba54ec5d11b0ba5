// Stand-in for Minecraft (net.minecraft), not the real library: an armor material: durability, defense per piece, sound, repair tag and asset.
package net.minecraft.world.item.equipment;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public record ArmorMaterial(int durability, Map<ArmorType, Integer> defense, int enchantmentValue, Holder<SoundEvent> equipSound,
        float toughness, float knockbackResistance, TagKey<Item> repairIngredient, ResourceKey<EquipmentAsset> assetId) {
    public ItemAttributeModifiers createAttributes(ArmorType type) {
        // Leaves out knockback resistance, which Minecraft adds when it is above 0.
        return new ItemAttributeModifiers(Map.of(
                Attributes.ARMOR, (double) defense.getOrDefault(type, 0),
                Attributes.ARMOR_TOUGHNESS, (double) toughness));
    }
}
