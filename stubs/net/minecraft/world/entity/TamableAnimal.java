// Stand-in for Minecraft (net.minecraft), not the real library: an animal with an owner and a sit order, both saved.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

public abstract class TamableAnimal extends Animal {
    private UUID owner;
    private boolean orderedToSit;
    private boolean inSittingPose;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public boolean isTame() {
        return owner != null;
    }

    public void tame(Player player) {
        this.owner = player.getUUID();
    }

    @Nullable
    public LivingEntity getOwner() {
        return owner == null ? null : level().getPlayerByUUID(owner);
    }

    public boolean isOwnedBy(LivingEntity entity) {
        return owner != null && owner.equals(entity.getUUID());
    }

    public boolean isOrderedToSit() {
        return orderedToSit;
    }

    public void setOrderedToSit(boolean orderedToSit) {
        this.orderedToSit = orderedToSit;
    }

    public boolean isInSittingPose() {
        return inSittingPose;
    }

    public void setInSittingPose(boolean inSittingPose) {
        this.inSittingPose = inSittingPose;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Owner is a string, empty when untamed, and Sitting is 0 or 1 in this stub; Minecraft
        // writes a UUID and a boolean.
        output.putString("Owner", owner == null ? "" : owner.toString());
        output.putInt("Sitting", orderedToSit ? 1 : 0);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        String savedOwner = input.getStringOr("Owner", "");
        owner = savedOwner.isEmpty() ? null : UUID.fromString(savedOwner);
        orderedToSit = input.getIntOr("Sitting", 0) == 1;
        inSittingPose = orderedToSit;
    }
}
