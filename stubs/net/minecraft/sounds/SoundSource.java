// Stand-in for Minecraft (net.minecraft), not the real library: the volume category a sound plays in.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
