// Stand-in for Minecraft (net.minecraft), not the real library: what a player may do: creative building, flight.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
    public boolean mayfly;
    public boolean flying;
}
