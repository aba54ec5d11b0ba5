// Stand-in for Minecraft (net.minecraft), not the real library: a registry of values by id; a taken id is refused.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> idByValue = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /**
     * Only a taken id is refused; a value registered twice just points to its newest id, whereas
     * Minecraft's registry also refuses a duplicate value.
     */
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration for " + id + " in " + registry.key.identifier());
        }
        registry.byId.put(id, new Holder.Reference<>(value));
        registry.idByValue.put(value, id);
        return value;
    }

    public T getValue(Identifier id) {
        Holder.Reference<T> holder = byId.get(id);
        return holder == null ? null : holder.value();
    }

    public Identifier getKey(T value) {
        return idByValue.get(value);
    }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        Holder.Reference<T> holder = byId.get(key.identifier());
        if (holder == null) {
            throw new IllegalStateException(key.identifier() + " is not registered in " + this.key.identifier());
        }
        return holder;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public Map<Identifier, T> entries() {
        Map<Identifier, T> entries = new LinkedHashMap<>();
        byId.forEach((id, holder) -> entries.put(id, holder.value()));
        return entries;
    }
}
