// Stand-in for Minecraft (net.minecraft), not the real library: a sound the client was asked to play.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
    float getPitch();
}
