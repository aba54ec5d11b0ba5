/*
 * Shovel that keeps Haste III on the player each inventory tick while this stack is their
 * main-hand item, using MeloriteEffectHelper's refresh rule and then ShovelItem's own tick.
 */
package dravifen.item.custom;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;

public class MeloriteShovelItem extends ShovelItem {

    public MeloriteShovelItem(
            ToolMaterial material,
            float attackDamage,
            float attackSpeed,
            Properties settings) {
        super(material, attackDamage, attackSpeed, settings);
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel world, Entity entity, EquipmentSlot slot) {
        if (entity instanceof Player player) {
            // Together, the slot and identity checks skip ticks for this stack in any other slot,
            // including the offhand.
            if (slot == EquipmentSlot.MAINHAND
                    && MeloriteEffectHelper.isHeldInMainHand(player, stack)) {
                MeloriteEffectHelper.applyHaste(world, player);
            }
        }
        super.inventoryTick(stack, world, entity, slot);
    }
}
