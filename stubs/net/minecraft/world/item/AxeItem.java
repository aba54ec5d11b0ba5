// Stand-in for Minecraft (net.minecraft), not the real library: a tool item built from a material.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

/**
 * Minecraft's axe strips logs on use; this one does not.
 */
public class AxeItem extends Item {
    public AxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(material.applyToolProperties(properties, BlockTags.MINEABLE_WITH_AXE, attackDamage, attackSpeed, 0.0F));
    }
}
