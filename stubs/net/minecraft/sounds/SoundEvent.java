// Stand-in for Minecraft (net.minecraft), not the real library: a sound, named by id.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
    public static SoundEvent createVariableRangeEvent(Identifier id) {
        return new SoundEvent(id);
    }
}
