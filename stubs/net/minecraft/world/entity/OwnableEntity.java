// Stand-in for Minecraft (net.minecraft), not the real library: an entity with an owner.
package net.minecraft.world.entity;

import org.jetbrains.annotations.Nullable;

public interface OwnableEntity {
    @Nullable
    LivingEntity getOwner();
}
