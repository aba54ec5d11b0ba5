/*
 * Sword built on a plain Item whose swing stats come from the tool material's sword properties. It
 * adds a flat damage bonus equal to the constructor's attackDamage and gives Strength II to a
 * player on each server-side hit. It also keeps Haste III and Strength II running while the stack
 * is held in the main hand.
 */
package dravifen.item.custom;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;

public class MeloriteSwordItem extends Item {

    /**
     * Kept so that getAttackDamageBonus can return it; the same value is also passed to
     * applySwordProperties.
     */
    private final float attackDamage;

    public MeloriteSwordItem(
        ToolMaterial material,
        int attackDamage,
        float attackSpeed,
        Properties settings
    ) {
        super(material.applySwordProperties(
            settings,
            attackDamage,
            attackSpeed
        ));

        this.attackDamage = attackDamage;
    }

    @Override
    public float getAttackDamageBonus(Entity target, float baseAttackDamage, DamageSource damageSource) {
        // Ignores target, base damage and source: with attackDamage 3, every hit reports a bonus
        // of 3.
        return this.attackDamage;
    }

    @Override
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (attacker instanceof Player player) {
            // The level check both yields the ServerLevel the helper takes and keeps the effect
            // off the client.
            if (attacker.level() instanceof ServerLevel serverAttackerWorld) {
                MeloriteEffectHelper.applyStrength(serverAttackerWorld, player);
            }
        }
        super.hurtEnemy(stack, target, attacker);
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel world, Entity entity, EquipmentSlot slot) {
        if (entity instanceof Player player) {
            if (
                slot == EquipmentSlot.MAINHAND &&
                MeloriteEffectHelper.isHeldInMainHand(player, stack)
            ) {
                MeloriteEffectHelper.applyHaste(world, player);
                MeloriteEffectHelper.applyStrength(world, player);
            }
        }
        super.inventoryTick(stack, world, entity, slot);
    }
}
