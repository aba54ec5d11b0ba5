// Stand-in for Minecraft (net.minecraft), not the real library: an item kind with its properties and the hooks the game calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Holds its properties and answers stack size, attack damage and components from them.
 */
public class Item implements ItemLike {
    private final Properties properties;

    public Item(Properties properties) {
        if (properties.id == null) {
            throw new IllegalStateException("Item properties carry no id");
        }
        this.properties = properties;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public int getDefaultMaxStackSize() {
        return properties.maxStackSize;
    }

    /**
     * The attack damage the item adds to a hit, from its attribute modifiers.
     */
    public float getAttackDamage() {
        return (float) properties.attributes.get(Attributes.ATTACK_DAMAGE);
    }

    @SuppressWarnings("unchecked")
    <T> T getComponent(DataComponentType<? extends T> type) {
        return (T) properties.components.get(type);
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, @Nullable EquipmentSlot slot) {
    }

    public float getAttackDamageBonus(Entity target, float baseDamage, DamageSource source) {
        return 0.0F;
    }

    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new HashMap<>();
        private ResourceKey<Item> id;
        private int maxStackSize = 64;
        private ItemAttributeModifiers attributes = ItemAttributeModifiers.EMPTY;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties stacksTo(int max) {
            this.maxStackSize = max;
            return this;
        }

        /**
         * Only sets the stack limit to 1 and drops maxDamage; Minecraft also records the maximum
         * damage.
         */
        public Properties durability(int maxDamage) {
            this.maxStackSize = 1;
            return this;
        }

        /**
         * Argument ignored; Minecraft stores it as a repairable component.
         */
        public Properties repairable(TagKey<Item> repairItems) {
            return this;
        }

        /**
         * Argument ignored; Minecraft stores it as an enchantable component.
         */
        public Properties enchantable(int value) {
            return this;
        }

        public Properties attributes(ItemAttributeModifiers modifiers) {
            this.attributes = modifiers;
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }
    }
}
