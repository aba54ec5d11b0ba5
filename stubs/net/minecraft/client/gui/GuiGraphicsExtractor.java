// Stand-in for Minecraft (net.minecraft), not the real library: draws GUI fills, outlines, text and sprites onto a BufferedImage.
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.List;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

/**
 * Draws straight onto the given image through AWT in an 8 pt monospaced font and ignores the Font
 * argument for text, whereas Minecraft's GUI graphics records draw calls and draws glyphs from the
 * game's own fonts.
 */
public class GuiGraphicsExtractor {
    private static final java.awt.Font TEXT_FONT = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8);

    private final BufferedImage image;
    private final Graphics2D g;

    public GuiGraphicsExtractor(BufferedImage image) {
        this.image = image;
        this.g = image.createGraphics();
        this.g.setComposite(AlphaComposite.SrcOver);
        this.g.setFont(TEXT_FONT);
    }

    public BufferedImage getImage() {
        return this.image;
    }

    // (x0, y0) and (x1, y1) are opposite corners; the far edges are exclusive.
    public void fill(int x0, int y0, int x1, int y1, int argb) {
        this.g.setColor(new Color(argb, true));
        this.g.fillRect(Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1 - x0), Math.abs(y1 - y0));
    }

    public void outline(int x, int y, int width, int height, int argb) {
        this.fill(x, y, x + width, y + 1, argb);
        this.fill(x, y + height - 1, x + width, y + height, argb);
        this.fill(x, y + 1, x + 1, y + height - 1, argb);
        this.fill(x + width - 1, y + 1, x + width, y + height - 1, argb);
    }

    public void text(Font font, Component text, int x, int y, int argb, boolean dropShadow) {
        this.drawString(text.getString(), x, y, argb, dropShadow);
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int argb, boolean dropShadow) {
        this.drawString(text.getString(), x, y, argb, dropShadow);
    }

    public void textWithWordWrap(Font font, FormattedText text, int x, int y, int width, int argb, boolean dropShadow) {
        List<FormattedCharSequence> lines = font.split(text, width);
        for (int i = 0; i < lines.size(); i++) {
            this.text(font, lines.get(i), x, y + i * font.lineHeight, argb, dropShadow);
        }
    }

    // Loads assets/<ns>/textures/gui/sprites/<path>.png from the classpath; a missing one fails, as a missing resource would show.
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        // The pipeline argument is ignored here, whereas Minecraft draws the sprite with it and
        // takes the sprite from the GUI atlas rather than from a separate PNG file.
        String path = "/assets/" + sprite.getNamespace() + "/textures/gui/sprites/" + sprite.getPath() + ".png";
        try (InputStream in = GuiGraphicsExtractor.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("Missing sprite " + sprite + " (" + path + ")");
            }
            BufferedImage texture = ImageIO.read(in);
            if (texture == null) {
                throw new IllegalStateException("Unreadable sprite " + sprite + " (" + path + ")");
            }
            this.g.drawImage(texture, x, y, width, height, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Each character sits in a 6 px cell (as Font measures it), with the baseline at y + 7.
    private void drawString(String text, int x, int y, int argb, boolean dropShadow) {
        if (dropShadow) {
            int shadow = (argb & 0xFF000000) | ((argb & 0xFCFCFC) >> 2);
            this.drawChars(text, x + 1, y + 1, shadow);
        }
        this.drawChars(text, x, y, argb);
    }

    private void drawChars(String text, int x, int y, int argb) {
        this.g.setColor(new Color(argb, true));
        for (int i = 0; i < text.length(); i++) {
            this.g.drawString(String.valueOf(text.charAt(i)), x + i * Font.CHAR_WIDTH, y + 7);
        }
    }
}
