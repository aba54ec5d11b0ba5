// Stand-in for Minecraft (net.minecraft), not the real library: an AI goal (kept, not run).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.TamableAnimal;

public class SitWhenOrderedToGoal extends Goal {
    public SitWhenOrderedToGoal(TamableAnimal mob) {
    }
}
