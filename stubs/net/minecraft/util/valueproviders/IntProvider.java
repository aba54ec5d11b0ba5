// Stand-in for Minecraft (net.minecraft), not the real library: an int drawn at random.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public interface IntProvider {
    int sample(RandomSource random);
}
