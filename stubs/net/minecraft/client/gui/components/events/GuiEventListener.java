// Stand-in for Minecraft (net.minecraft), not the real library: marks something on a screen that takes input.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
}
