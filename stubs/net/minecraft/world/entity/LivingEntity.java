// Stand-in for Minecraft (net.minecraft), not the real library: an entity with health, attributes, effects and equipment.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public final WalkAnimationState walkAnimation = new WalkAnimationState();

    private final AttributeSupplier attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float yBodyRot;
    private float yHeadRot;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        this.health = getMaxHealth();
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public void heal(float amount) {
        if (isAlive()) {
            setHealth(health + amount);
        }
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0.0F;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive() || isInvulnerableTo(level, source)) {
            return false;
        }
        setHealth(health - amount);
        SoundEvent sound = isAlive() ? getHurtSound(source) : getDeathSound();
        if (sound != null) {
            playSound(sound, 1.0F, getVoicePitch());
        }
        if (!isAlive()) {
            // Health at zero discards the entity at once in this stub; Minecraft runs death
            // handling and a death animation and removes the entity some ticks later.
            discard();
        }
        return true;
    }

    @Override
    public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource source) {
        float damage = (float) ((fallDistance - 3.0) * damageMultiplier);
        return damage > 0.0F && level() instanceof ServerLevel serverLevel && hurtServer(serverLevel, source, damage);
    }

    /**
     * Gives no sound in this stub, so hurtServer plays nothing unless a subclass overrides;
     * Minecraft's default hurt and death sounds are generic ones.
     */
    protected SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    protected SoundEvent getDeathSound() {
        return null;
    }

    public float getVoicePitch() {
        // Fixed at 1 in this stub; Minecraft randomizes voice pitch.
        return 1.0F;
    }

    // Effects

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Always replaces any running instance and returns true in this stub; Minecraft can refuse
        // an effect and merges a new one with the running one.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    // Equipment

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    // Facing

    public float getYBodyRot() {
        return yBodyRot;
    }

    public void setYBodyRot(float yBodyRot) {
        this.yBodyRot = yBodyRot;
    }

    public float getYHeadRot() {
        return yHeadRot;
    }

    public void setYHeadRot(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    // Game loop

    @Override
    public void tick() {
        double x = getX();
        double z = getZ();
        super.tick();
        walkAnimation.update((float) Math.hypot(getX() - x, getZ() - z));
        Iterator<MobEffectInstance> running = effects.values().iterator();
        while (running.hasNext()) {
            if (!running.next().tick()) {
                running.remove();
            }
        }
    }

    /**
     * Called by the level right after tick().
     */
    public void aiStep() {
    }
}
