// Stand-in for Minecraft (net.minecraft), not the real library: a mob's path follower (no pathfinding here).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;

public class PathNavigation {
    public PathNavigation(Mob mob) {
    }

    public void stop() {
    }
}
