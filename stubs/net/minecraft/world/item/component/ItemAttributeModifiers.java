// Stand-in for Minecraft (net.minecraft), not the real library: the attribute values an item adds while used or worn.
package net.minecraft.world.item.component;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;

public record ItemAttributeModifiers(Map<Holder<Attribute>, Double> modifiers) {
    public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers(Map.of());

    public double get(Holder<Attribute> attribute) {
        return modifiers.getOrDefault(attribute, 0.0);
    }
}
