// Stand-in for Minecraft (net.minecraft), not the real library: a screen with a size, a title and its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    /**
     * A fresh Font of its own; the game's screen takes its font from the Minecraft passed to
     * init(Minecraft, int, int).
     */
    protected final Font font = new Font();
    public int width;
    public int height;
    private final List<GuiEventListener> children = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    // Called when the screen opens: stores the window size, drops old widgets and lets the screen add its own.
    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        this.children.clear();
        this.init();
    }

    protected void init() {
    }

    public void tick() {
    }

    protected <T extends GuiEventListener & Renderable & NarratableEntry> T addRenderableWidget(T widget) {
        this.children.add(widget);
        return widget;
    }

    // Host/test hook: the widgets in the order they were added.
    public List<GuiEventListener> children() {
        return Collections.unmodifiableList(this.children);
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (GuiEventListener child : this.children) {
            if (child instanceof Renderable renderable) {
                renderable.extractRenderState(graphics, mouseX, mouseY, partialTick);
            }
        }
    }

    public void extractTransparentBackground(GuiGraphicsExtractor graphics) {
        graphics.fill(0, 0, this.width, this.height, 0xA0101010);
    }

    public boolean isPauseScreen() {
        return true;
    }
}
