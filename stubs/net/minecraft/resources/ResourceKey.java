// Stand-in for Minecraft (net.minecraft), not the real library: the key of a value in a registry (registry name plus id).
package net.minecraft.resources;

import net.minecraft.core.Registry;

/**
 * Makes a new key per call and compares keys by value, while Minecraft interns keys so that equal
 * keys are one object.
 */
public final class ResourceKey<T> {
    private final Identifier registryName;
    private final Identifier identifier;

    private ResourceKey(Identifier registryName, Identifier identifier) {
        this.registryName = registryName;
        this.identifier = identifier;
    }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier id) {
        return new ResourceKey<>(registry.identifier, id);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier id) {
        return new ResourceKey<>(Identifier.withDefaultNamespace("root"), id);
    }

    public Identifier identifier() {
        return identifier;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceKey<?> key && key.registryName.equals(registryName) && key.identifier.equals(identifier);
    }

    @Override
    public int hashCode() {
        return registryName.hashCode() * 31 + identifier.hashCode();
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registryName + " / " + identifier + "]";
    }
}
