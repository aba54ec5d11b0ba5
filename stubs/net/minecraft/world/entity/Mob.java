// Stand-in for Minecraft (net.minecraft), not the real library: a living entity with AI goals, a target and a navigator.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathType;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    protected MoveControl moveControl = new MoveControl(this);

    private final PathNavigation navigation = new PathNavigation(this);
    private final Map<PathType, Float> pathfindingMalus = new EnumMap<>(PathType.class);
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return new AttributeSupplier.Builder()
                .add(Attributes.MAX_HEALTH, 20.0)
                .add(Attributes.MOVEMENT_SPEED, 0.7);
    }

    protected void registerGoals() {
    }

    public void setPathfindingMalus(PathType type, float cost) {
        pathfindingMalus.put(type, cost);
    }

    public void setPersistenceRequired() {
        persistenceRequired = true;
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    /**
     * Hurts the target by this mob's ATTACK_DAMAGE; false when the target takes no damage.
     */
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // Only the ATTACK_DAMAGE attribute counts here; Minecraft also adds weapon and enchantment
        // effects and knockback.
        return target.hurtServer(level, new DamageSource(DamageTypes.MOB_ATTACK, this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    public boolean canBeLeashed() {
        return false;
    }

    protected SoundEvent getAmbientSound() {
        return null;
    }

    @Override
    public final InteractionResult interact(Player player, InteractionHand hand) {
        return mobInteract(player, hand);
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }
}
