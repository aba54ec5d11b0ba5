// Stand-in for Minecraft (net.minecraft), not the real library: what every block has: its properties (not kept: no block is placed or broken here).
package net.minecraft.world.level.block.state;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) {
    }

    public static class Properties {
        public static Properties of() {
            return new Properties();
        }

        public static Properties ofFullCopy(BlockBehaviour block) {
            // Ignores the block; Minecraft copies its properties.
            return new Properties();
        }

        public Properties sound(SoundType soundType) {
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            return this;
        }

        public Properties strength(float destroyTimeAndResistance) {
            return this;
        }

        public Properties setId(ResourceKey<Block> id) {
            return this;
        }
    }
}
