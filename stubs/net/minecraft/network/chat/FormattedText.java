// Stand-in for Minecraft (net.minecraft), not the real library: text that can be measured and wrapped.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
