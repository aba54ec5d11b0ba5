// Stand-in for Minecraft (net.minecraft), not the real library: keys of the damage kinds used here.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface DamageTypes {
    ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("damage_type"));
    ResourceKey<DamageType> FELL_OUT_OF_WORLD = ResourceKey.create(REGISTRY, Identifier.withDefaultNamespace("out_of_world"));
    ResourceKey<DamageType> GENERIC = ResourceKey.create(REGISTRY, Identifier.withDefaultNamespace("generic"));
    ResourceKey<DamageType> FALL = ResourceKey.create(REGISTRY, Identifier.withDefaultNamespace("fall"));
    ResourceKey<DamageType> MOB_ATTACK = ResourceKey.create(REGISTRY, Identifier.withDefaultNamespace("mob_attack"));
    ResourceKey<DamageType> PLAYER_ATTACK = ResourceKey.create(REGISTRY, Identifier.withDefaultNamespace("player_attack"));
}
