// Stand-in for Minecraft (net.minecraft), not the real library: how an item is worn: slot, sound and asset; using it swaps it with what the slot holds.
package net.minecraft.world.item.equipment;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Swaps the held stack with the slot's and plays the equip sound.
 */
public record Equippable(EquipmentSlot slot, Holder<SoundEvent> equipSound, @Nullable ResourceKey<EquipmentAsset> assetId, boolean damageOnHurt) {
    public static Builder builder(EquipmentSlot slot) {
        return new Builder(slot);
    }

    public InteractionResult swapWithEquipmentSlot(ItemStack inHand, Player player) {
        ItemStack worn = player.getItemBySlot(slot);
        if (ItemStack.isSameItemSameComponents(worn, inHand)) {
            return InteractionResult.FAIL;
        }
        InteractionHand hand = player.getMainHandItem() == inHand ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        player.setItemSlot(slot, inHand.copy());
        player.setItemInHand(hand, worn);
        player.playSound(equipSound.value(), 1.0F, 1.0F);
        return InteractionResult.SUCCESS;
    }

    public static class Builder {
        private final EquipmentSlot slot;
        /**
         * Null unless set; Minecraft's builder defaults to the generic armor equip sound.
         */
        private Holder<SoundEvent> equipSound;
        private ResourceKey<EquipmentAsset> assetId;
        /**
         * False unless set; Minecraft's builder defaults it to true.
         */
        private boolean damageOnHurt;

        private Builder(EquipmentSlot slot) {
            this.slot = slot;
        }

        public Builder setEquipSound(Holder<SoundEvent> equipSound) {
            this.equipSound = equipSound;
            return this;
        }

        public Builder setAsset(ResourceKey<EquipmentAsset> assetId) {
            this.assetId = assetId;
            return this;
        }

        public Builder setDamageOnHurt(boolean damageOnHurt) {
            this.damageOnHurt = damageOnHurt;
            return this;
        }

        public Equippable build() {
            return new Equippable(slot, equipSound, assetId, damageOnHurt);
        }
    }
}
