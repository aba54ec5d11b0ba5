// Stand-in for Minecraft (net.minecraft), not the real library: the data-driven registries a level can look up.
package net.minecraft.core;

import java.util.List;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key);

    @SuppressWarnings("unchecked")
    static RegistryAccess of(List<Registry<?>> registries) {
        return new RegistryAccess() {
            @Override
            public <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
                for (Registry<?> registry : registries) {
                    if (registry.key().equals(key)) {
                        return (Registry<E>) registry;
                    }
                }
                throw new IllegalStateException("No registry is kept for " + key);
            }
        };
    }
}
