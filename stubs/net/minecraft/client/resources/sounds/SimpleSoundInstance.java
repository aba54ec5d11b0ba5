// Stand-in for Minecraft (net.minecraft), not the real library: a UI sound with its event, pitch and volume.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

/**
 * Keeps only event, pitch and volume; Minecraft's also holds position and sound source.
 */
public class SimpleSoundInstance implements SoundInstance {
    private final SoundEvent sound;
    private final float pitch;
    private final float volume;

    private SimpleSoundInstance(SoundEvent sound, float pitch, float volume) {
        this.sound = sound;
        this.pitch = pitch;
        this.volume = volume;
    }

    public static SimpleSoundInstance forUI(SoundEvent sound, float pitch, float volume) {
        return new SimpleSoundInstance(sound, pitch, volume);
    }

    @Override
    public float getPitch() {
        return this.pitch;
    }

    @Override
    public String toString() {
        return "SimpleSoundInstance[" + this.sound.location() + ", pitch=" + this.pitch + ", volume=" + this.volume + "]";
    }
}
