// Stand-in for Minecraft (net.minecraft), not the real library: records the sounds it is asked to play instead of playing them.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final List<SoundInstance> played = new ArrayList<>();

    public void play(SoundInstance sound) {
        this.played.add(sound);
    }

    // The live list, oldest first; tests may read or clear it.
    public List<SoundInstance> getPlayedSounds() {
        return this.played;
    }
}
