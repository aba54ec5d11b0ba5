// Stand-in for Minecraft (net.minecraft), not the real library: an int drawn uniformly from min to max, both inclusive.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public record UniformInt(int minInclusive, int maxInclusive) implements IntProvider {
    public static UniformInt of(int minInclusive, int maxInclusive) {
        return new UniformInt(minInclusive, maxInclusive);
    }

    @Override
    public int sample(RandomSource random) {
        return minInclusive + random.nextInt(maxInclusive - minInclusive + 1);
    }
}
