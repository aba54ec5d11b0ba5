// Stand-in for Minecraft (net.minecraft), not the real library: anything that lives in a level: id, position, movement, riding, saving.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public int tickCount;
    public double fallDistance;
    public boolean hurtMarked;
    protected final RandomSource random = RandomSource.create();

    private final EntityType<?> type;
    private final int id = NEXT_ID.getAndIncrement();
    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    private final List<Entity> passengers = new ArrayList<>();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean noGravity;
    private boolean removed;
    private Entity vehicle;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public final double getX() {
        return x;
    }

    public final double getY() {
        return y;
    }

    public final double getZ() {
        return z;
    }

    public double getY(double heightFraction) {
        return y + type.height() * heightFraction;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public double distanceToSqr(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    /**
     * Always false in this stub, while Minecraft reports whether the entity touches water.
     */
    public boolean isInWater() {
        return false;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(this, sound, volume, pitch);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public RandomSource getRandom() {
        return random;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public final AABB getBoundingBox() {
        double half = type.width() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.height(), z + half);
    }

    // Riding

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public boolean startRiding(Entity vehicle, boolean force, boolean sendEventAndTriggers) {
        if (vehicle == this || !vehicle.canAddPassenger(this)) {
            return false;
        }
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public List<Entity> getPassengers() {
        return List.copyOf(passengers);
    }

    public Entity getFirstPassenger() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public boolean hasPassenger(Entity entity) {
        return passengers.contains(entity);
    }

    public boolean hasPassenger(Predicate<Entity> test) {
        return passengers.stream().anyMatch(test);
    }

    protected boolean canAddPassenger(Entity passenger) {
        return passengers.isEmpty();
    }

    /**
     * Seats the rider at the top of the vehicle's box, while Minecraft uses the type's passenger
     * attachment points.
     */
    protected void positionRider(Entity passenger, MoveFunction callback) {
        callback.accept(passenger, x, y + type.height(), z);
    }

    /**
     * Called by the level each tick after this entity moved.
     */
    public final void positionRiders() {
        for (Entity passenger : getPassengers()) {
            positionRider(passenger, Entity::setPos);
        }
    }

    // Game loop, damage, interaction

    public void tick() {
        // Moves by the whole motion with no gravity, drag or collision, unlike Minecraft, where
        // movement applies these.
        tickCount++;
        if (!isPassenger()) {
            setPos(x + deltaMovement.x, y + deltaMovement.y, z + deltaMovement.z);
            if (!noGravity) {
                // No ground here: leftover motion ends once moved, as landing would end it.
                deltaMovement = Vec3.ZERO;
            }
        }
    }

    public void handleEntityEvent(byte id) {
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    /**
     * Only a removed entity counts as invulnerable here, while Minecraft also checks the
     * invulnerable flag and the damage type's tags.
     */
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        return removed;
    }

    public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource source) {
        return false;
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // Saving

    public void saveWithoutId(ValueOutput output) {
        // Writes only the subclass's extra data, while Minecraft also saves position, motion,
        // rotation and UUID.
        addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        // Reads only the subclass's extra data, unlike Minecraft, which restores position, motion,
        // rotation and UUID first.
        readAdditionalSaveData(input);
    }

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity passenger, double x, double y, double z);
    }
}
