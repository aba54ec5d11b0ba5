// Stand-in for Minecraft (net.minecraft), not the real library: a named tag; its items come from the stand-in (vanilla tags) or from data/<ns>/tags/item/<path>.json.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier id) {
        return new TagKey<>(registry, id);
    }
}
