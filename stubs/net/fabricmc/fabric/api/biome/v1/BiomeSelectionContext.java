// Stand-in for Fabric API, not the real library: the biome a selector is asked about.
package net.fabricmc.fabric.api.biome.v1;

public interface BiomeSelectionContext {
    boolean isInOverworld();
}
