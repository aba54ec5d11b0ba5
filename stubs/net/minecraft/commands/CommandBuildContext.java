// Stand-in for Minecraft (net.minecraft), not the real library: what command registration may look up.
package net.minecraft.commands;

public interface CommandBuildContext {
}
