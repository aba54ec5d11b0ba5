/*
 * Hoe that grants Haste III through MeloriteEffectHelper on each inventory tick while it is the
 * player's main-hand item, and leaves the rest of the tick to HoeItem.
 */
package dravifen.item.custom;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;

public class MeloriteHoeItem extends HoeItem {

    public MeloriteHoeItem(
        ToolMaterial material,
        int attackDamage,
        float attackSpeed,
        Properties settings
    ) {
        super(material, attackDamage, attackSpeed, settings);
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel world, Entity entity, EquipmentSlot slot) {
        if (entity instanceof Player player) {
            // The slot must be the main hand and the held item must be this same stack object, so
            // copies sitting in other slots give nothing.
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
