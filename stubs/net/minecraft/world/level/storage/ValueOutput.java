// Stand-in for Minecraft (net.minecraft), not the real library: where an entity writes its saved fields.
package net.minecraft.world.level.storage;

/**
 * Only two writers here; Minecraft's ValueOutput offers many more.
 */
public interface ValueOutput {
    void putInt(String key, int value);

    void putString(String key, String value);
}
