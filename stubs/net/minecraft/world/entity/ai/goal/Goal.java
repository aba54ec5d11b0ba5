// Stand-in for Minecraft (net.minecraft), not the real library: an AI goal (kept, not run).
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
