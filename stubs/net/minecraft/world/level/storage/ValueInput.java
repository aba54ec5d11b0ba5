// Stand-in for Minecraft (net.minecraft), not the real library: where an entity reads its saved fields.
package net.minecraft.world.level.storage;

/**
 * Only two readers here; Minecraft's ValueInput offers many more.
 */
public interface ValueInput {
    int getIntOr(String key, int fallback);

    String getStringOr(String key, String fallback);
}
