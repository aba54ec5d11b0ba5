// Stand-in for Minecraft (net.minecraft), not the real library: the outcome of using an item or interacting with an entity.
package net.minecraft.world;

public interface InteractionResult {
    InteractionResult SUCCESS = new Outcome("SUCCESS");
    InteractionResult FAIL = new Outcome("FAIL");
    InteractionResult PASS = new Outcome("PASS");

    record Outcome(String name) implements InteractionResult {
    }
}
