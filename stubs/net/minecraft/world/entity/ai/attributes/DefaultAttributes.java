// Stand-in for Minecraft (net.minecraft), not the real library: the attribute suppliers registered per entity kind; a living entity without one cannot be made.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        SUPPLIERS.put(EntityType.PLAYER, new AttributeSupplier.Builder()
                .add(Attributes.MAX_HEALTH, 20.0).add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1).build());
        SUPPLIERS.put(EntityType.ZOMBIE, Mob.createMobAttributes().add(Attributes.ATTACK_DAMAGE, 3.0).build());
    }

    private DefaultAttributes() {
    }

    /**
     * Minecraft's table is fixed; mods add suppliers through their mod loader instead.
     */
    public static void register(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    public static AttributeSupplier getSupplier(EntityType<?> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) {
            throw new IllegalStateException("No default attributes registered for " + type);
        }
        return supplier;
    }
}
