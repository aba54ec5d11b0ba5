// Stand-in for Minecraft (net.minecraft), not the real library: a mob's goals by priority (kept, not run).
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

public class GoalSelector {
    private final List<Goal> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        // Priority is ignored here, unlike Minecraft.
        goals.add(goal);
    }
}
