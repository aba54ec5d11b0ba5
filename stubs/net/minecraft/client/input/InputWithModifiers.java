// Stand-in for Minecraft (net.minecraft), not the real library: the input (click or key) that pressed a button.
package net.minecraft.client.input;

public interface InputWithModifiers {
}
