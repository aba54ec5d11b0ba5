// Stand-in for Minecraft (net.minecraft), not the real library: fixed-width text measuring and word wrapping (6 px per character).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

/**
 * Every line that split returns keeps only the plain string, so colours and other styles are lost,
 * whereas Minecraft measures each glyph's own width and keeps styles on split lines.
 */
public class Font {
    static final int CHAR_WIDTH = 6;
    public final int lineHeight = 9;

    public int width(FormattedText text) {
        return text.getString().length() * CHAR_WIDTH;
    }

    // Breaks at spaces; a word longer than a whole line is cut.
    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        int maxChars = Math.max(1, maxWidth / CHAR_WIDTH);
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (word.isEmpty()) {
                continue;
            }
            if (line.length() > 0 && line.length() + 1 + word.length() > maxChars) {
                addLine(lines, line);
            }
            if (line.length() > 0) {
                line.append(' ');
            }
            while (word.length() > maxChars) {
                lines.add(sequence(word.substring(0, maxChars)));
                word = word.substring(maxChars);
            }
            line.append(word);
        }
        if (line.length() > 0) {
            addLine(lines, line);
        }
        return lines;
    }

    private static void addLine(List<FormattedCharSequence> lines, StringBuilder line) {
        lines.add(sequence(line.toString()));
        line.setLength(0);
    }

    private static FormattedCharSequence sequence(String text) {
        return () -> text;
    }
}
