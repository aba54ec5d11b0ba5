// Stand-in for Minecraft (net.minecraft), not the real library: one line of text as Font.split gives it.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
    /**
     * Minecraft's version has no getString; it hands its characters to a sink instead.
     */
    String getString();
}
