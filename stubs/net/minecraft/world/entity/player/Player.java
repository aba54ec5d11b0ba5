// Stand-in for Minecraft (net.minecraft), not the real library: a player: inventory, abilities, messages, and the host's use/interact/attack actions.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final List<Component> overlayMessages = new ArrayList<>();
    private final List<Component> systemMessages = new ArrayList<>();
    private boolean shiftKeyDown;

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public void onUpdateAbilities() {
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getItem(inventory.getSelectedSlot());
            case OFFHAND -> inventory.getOffhand();
            default -> super.getItemBySlot(slot);
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.setItem(inventory.getSelectedSlot(), stack);
            case OFFHAND -> inventory.setOffhand(stack);
            default -> super.setItemSlot(slot, stack);
        }
    }

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    public ItemEntity drop(ItemStack stack, boolean thrownFromHand) {
        ItemEntity item = new ItemEntity(EntityType.ITEM, level());
        item.setItem(stack.copy());
        // The item gets no throw motion or pickup delay in this stub, unlike Minecraft's drop.
        item.setPos(getX(), getY(1.0), getZ());
        level().addFreshEntity(item);
        return item;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean isSecondaryUseActive() {
        return shiftKeyDown;
    }

    public void sendOverlayMessage(Component message) {
        // Kept in a list to read back in this stub, not sent to any client.
        overlayMessages.add(message);
    }

    public void sendSystemMessage(Component message) {
        systemMessages.add(message);
    }

    public List<Component> getOverlayMessages() {
        return overlayMessages;
    }

    public List<Component> getSystemMessages() {
        return systemMessages;
    }

    // The host's part: what a player's clicks do.

    public InteractionResult useItem(InteractionHand hand) {
        return getItemInHand(hand).getItem().use(level(), this, hand);
    }

    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        // Only the entity is asked here; Minecraft also lets the held item act on a living entity
        // when the entity does not handle the click.
        return entity.interact(this, hand);
    }

    /**
     * A melee hit with the main-hand item: base damage plus the item's bonus, then hurtEnemy when it
     * landed.
     */
    public boolean attack(Entity target) {
        ItemStack stack = getMainHandItem();
        DamageSource source = new DamageSource(DamageTypes.PLAYER_ATTACK, this);
        // No attack cooldown, critical hits, sweeps or knockback in this stub, unlike Minecraft's
        // attack.
        float base = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) + stack.getItem().getAttackDamage();
        float damage = base + stack.getItem().getAttackDamageBonus(target, base, source);
        boolean landed = level() instanceof ServerLevel serverLevel && target.hurtServer(serverLevel, source, damage);
        if (landed && target instanceof LivingEntity living) {
            stack.getItem().hurtEnemy(stack, living, this);
        }
        return landed;
    }

    /**
     * Each stack carried gets inventoryTick with its slot: MAINHAND for the selected one, null for the
     * other plain slots.
     */
    public void tickInventory(ServerLevel level) {
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            tickStack(level, inventory.getItem(i), i == inventory.getSelectedSlot() ? EquipmentSlot.MAINHAND : null);
        }
        for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.OFFHAND, EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD}) {
            tickStack(level, getItemBySlot(slot), slot);
        }
    }

    private void tickStack(ServerLevel level, ItemStack stack, EquipmentSlot slot) {
        if (!stack.isEmpty()) {
            stack.getItem().inventoryTick(stack, level, this, slot);
        }
    }
}
