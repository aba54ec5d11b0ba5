// Stand-in for Minecraft (net.minecraft), not the real library: steers a mob (not simulated).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl {
    public MoveControl(Mob mob) {
    }
}
