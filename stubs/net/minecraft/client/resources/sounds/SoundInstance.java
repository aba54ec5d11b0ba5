// Stand-in for Minecraft (net.minecraft), not the real library: a sound the client was asked to play.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;

public interface SoundInstance {
    Identifier getLocation();

    float getVolume();

    float getPitch();
}
