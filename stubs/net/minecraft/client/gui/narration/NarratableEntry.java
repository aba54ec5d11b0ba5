// Stand-in for Minecraft (net.minecraft), not the real library: marks something the narrator could read (no narration here).
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
