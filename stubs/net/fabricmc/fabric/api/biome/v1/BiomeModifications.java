// Stand-in for Fabric API, not the real library: records features added to biomes; each placed feature must be shipped as data, as the game needs it at world load.
package net.fabricmc.fabric.api.biome.v1;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonParser;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Keeps each addition in a static list, and at call time reads the placed feature's JSON and its
 * configured feature from the classpath, throwing IllegalStateException if either is missing,
 * whereas Fabric API only registers a modification for later, without reading data then.
 */
public final class BiomeModifications {
    private static final List<Addition> ADDITIONS = new ArrayList<>();

    private BiomeModifications() {
    }

    public static void addFeature(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> placedFeatureKey) {
        Identifier id = placedFeatureKey.identifier();
        String feature = read("placed_feature", id).get("feature").getAsString();
        String[] featureId = feature.split(":", 2);
        read("configured_feature", Identifier.fromNamespaceAndPath(featureId[0], featureId[1]));
        ADDITIONS.add(new Addition(selector, step, placedFeatureKey));
    }

    public static List<Addition> additions() {
        return List.copyOf(ADDITIONS);
    }

    private static com.google.gson.JsonObject read(String kind, Identifier id) {
        String path = "/data/" + id.getNamespace() + "/worldgen/" + kind + "/" + id.getPath() + ".json";
        try (InputStream in = BiomeModifications.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("Missing " + kind + " " + id + " (" + path + ")");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
    }

    public record Addition(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> key) {
    }
}
