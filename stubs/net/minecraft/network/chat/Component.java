// Stand-in for Minecraft (net.minecraft), not the real library: a chat or screen text.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    /**
     * Shown through the en_us.json lang files on the classpath; an unknown key shows as itself.
     */
    static MutableComponent translatable(String key) {
        return new MutableComponent(null, key);
    }

    static MutableComponent empty() {
        return literal("");
    }
}
