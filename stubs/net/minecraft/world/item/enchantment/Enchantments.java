// Stand-in for Minecraft (net.minecraft), not the real library: keys of the enchantments the mod applies, and the registry the stand-in's levels hold them in.
package net.minecraft.world.item.enchantment;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Holds six enchantment keys and builds a fixed registry of them with their maximum levels, where
 * Minecraft loads enchantments from data packs.
 */
public final class Enchantments {
    public static final ResourceKey<Enchantment> EFFICIENCY = key("efficiency");
    public static final ResourceKey<Enchantment> FORTUNE = key("fortune");
    public static final ResourceKey<Enchantment> LOOTING = key("looting");
    public static final ResourceKey<Enchantment> SHARPNESS = key("sharpness");
    public static final ResourceKey<Enchantment> SILK_TOUCH = key("silk_touch");
    public static final ResourceKey<Enchantment> UNBREAKING = key("unbreaking");

    private Enchantments() {
    }

    private static ResourceKey<Enchantment> key(String name) {
        return ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name));
    }

    public static Registry<Enchantment> createRegistry() {
        Registry<Enchantment> registry = new Registry<>(Registries.ENCHANTMENT);
        Map.of(EFFICIENCY, 5, FORTUNE, 3, LOOTING, 3, SHARPNESS, 5, SILK_TOUCH, 1, UNBREAKING, 3).forEach((key, maxLevel) ->
                Registry.register(registry, key.identifier(), new Enchantment(key.identifier().getPath(), maxLevel)));
        return registry;
    }
}
