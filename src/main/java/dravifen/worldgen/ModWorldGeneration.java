/*
 * Adds two ore placed features, referenced only by registry key, to the underground-ores
 * decoration step of every biome that Fabric's selector counts as Overworld.
 */
package dravifen.worldgen;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class ModWorldGeneration {
    public static void generateWorldGen() {

        // These keys only name the placed features by namespace and path; the features themselves
        // are not built here.
        ResourceKey<PlacedFeature> mainPlaced = ResourceKey.create(Registries.PLACED_FEATURE, Identifier.fromNamespaceAndPath("dravifen", "melorite_ore_placed"));
        ResourceKey<PlacedFeature> upperPlaced = ResourceKey.create(Registries.PLACED_FEATURE, Identifier.fromNamespaceAndPath("dravifen", "melorite_ore_upper_placed"));

        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.UNDERGROUND_ORES,
                mainPlaced
        );

        // This uses the same selector and step as above, so both features generate together in
        // Overworld biomes.
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.UNDERGROUND_ORES,
                upperPlaced
        );
    }
}
