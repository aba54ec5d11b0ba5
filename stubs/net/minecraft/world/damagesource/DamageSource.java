// Stand-in for Minecraft (net.minecraft), not the real library: one hit: its kind and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity attacker;

    public DamageSource(ResourceKey<DamageType> type, Entity attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    public boolean is(ResourceKey<DamageType> key) {
        return type.equals(key);
    }

    public Entity getEntity() {
        return attacker;
    }
}
