// Stand-in for Minecraft (net.minecraft), not the real library: a tool tier: durability, speed, damage bonus, enchantability, repair items.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.block.Block;

/**
 * Tool properties carry only durability, repair, enchantability and attack damage plus the bonus;
 * the mining tag and attack speed are dropped, unlike Minecraft.
 */
public record ToolMaterial(int durability, float speed, float attackDamageBonus, int enchantmentValue, TagKey<Item> repairItems) {
    public static final ToolMaterial NETHERITE = new ToolMaterial(2031, 9.0F, 4.0F, 15,
            TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("netherite_tool_materials")));

    public Item.Properties applyToolProperties(Item.Properties props, TagKey<Block> minesEfficiently, float attackDamage, float attackSpeed, float disableBlockingSeconds) {
        return applyCommonProperties(props, attackDamage);
    }

    public Item.Properties applySwordProperties(Item.Properties props, float attackDamage, float attackSpeed) {
        return applyCommonProperties(props, attackDamage);
    }

    private Item.Properties applyCommonProperties(Item.Properties props, float attackDamage) {
        return props.durability(durability).repairable(repairItems).enchantable(enchantmentValue)
                .attributes(new ItemAttributeModifiers(Map.of(Attributes.ATTACK_DAMAGE, (double) (attackDamage + attackDamageBonus))));
    }
}
