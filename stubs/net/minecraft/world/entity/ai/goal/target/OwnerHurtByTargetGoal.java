// Stand-in for Minecraft (net.minecraft), not the real library: an AI target goal (kept, not run).
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtByTargetGoal extends Goal {
    public OwnerHurtByTargetGoal(TamableAnimal tameAnimal) {
    }
}
