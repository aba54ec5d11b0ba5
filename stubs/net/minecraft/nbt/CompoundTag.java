// Stand-in for Minecraft (net.minecraft), not the real library: a map of saved values, written and read by entities.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Holds only ints and strings as plain objects; Minecraft's keeps typed tags of many kinds.
 */
public final class CompoundTag implements ValueOutput, ValueInput {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public int getIntOr(String key, int fallback) {
        return values.get(key) instanceof Integer value ? value : fallback;
    }

    @Override
    public String getStringOr(String key, String fallback) {
        return values.get(key) instanceof String value ? value : fallback;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
