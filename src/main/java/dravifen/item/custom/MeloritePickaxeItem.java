/*
 * Pickaxe built on a plain Item: the constructor lets the tool material set up mining of blocks in
 * the pickaxe-mineable tag along with damage and speed. inventoryTick grants Haste III through
 * MeloriteEffectHelper while this exact stack is in the main hand.
 */
package dravifen.item.custom;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;

public class MeloritePickaxeItem extends Item {

    public MeloritePickaxeItem(
        ToolMaterial material,
        int attackDamage,
        float attackSpeed,
        Properties settings
    ) {
        // All tool behavior comes from these properties, since the class does not extend a tool
        // type.
        super(material.applyToolProperties(
            settings,
            BlockTags.MINEABLE_WITH_PICKAXE,
            attackDamage,
            attackSpeed,
            1.0f
        ));
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel world, Entity entity, EquipmentSlot slot) {
        if (entity instanceof Player player) {
            if (
                slot == EquipmentSlot.MAINHAND &&
                MeloriteEffectHelper.isHeldInMainHand(player, stack)
            ) {
                MeloriteEffectHelper.applyHaste(world, player);
            }
        }
        super.inventoryTick(stack, world, entity, slot);
    }
}
