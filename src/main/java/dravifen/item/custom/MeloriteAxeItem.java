/*
 * Axe that keeps Haste III and Strength II running through MeloriteEffectHelper on each inventory
 * tick while it is the player's main-hand item, then defers to the normal axe tick.
 */
package dravifen.item.custom;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;

public class MeloriteAxeItem extends AxeItem {

    public MeloriteAxeItem(
            ToolMaterial material,
            float attackDamage,
            float attackSpeed,
            Properties settings) {
        super(material, attackDamage, attackSpeed, settings);
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel world, Entity entity, EquipmentSlot slot) {
        if (entity instanceof Player player) {
            // Both checks are needed: the slot argument names the slot this tick is for, and the
            // identity test confirms that this exact stack is the one held.
            if (slot == EquipmentSlot.MAINHAND
                    && MeloriteEffectHelper.isHeldInMainHand(player, stack)) {
                MeloriteEffectHelper.applyHaste(world, player);
                MeloriteEffectHelper.applyStrength(world, player);
            }
        }
        super.inventoryTick(stack, world, entity, slot);
    }
}
