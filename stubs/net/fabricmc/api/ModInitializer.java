// Stand-in for Fabric Loader, not the real library: the main entrypoint of a mod.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
