// Stand-in for Minecraft (net.minecraft), not the real library: one hit and its kind (the attacker is not kept).
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;

    public DamageSource(ResourceKey<DamageType> type, Entity attacker) {
        this.type = type;
    }

    public boolean is(ResourceKey<DamageType> key) {
        return type.equals(key);
    }
}
