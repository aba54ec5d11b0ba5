// Stand-in for Minecraft (net.minecraft), not the real library: a button that runs its OnPress when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

/**
 * The CreateNarration argument is dropped here, whereas Minecraft's Button keeps it to build its
 * narration message.
 */
public abstract class Button extends AbstractButton {
    protected static final CreateNarration DEFAULT_NARRATION = message -> message;

    private final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    public void onPress(InputWithModifiers input) {
        this.onPress.onPress(this);
    }

    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    @FunctionalInterface
    public interface CreateNarration {
        Component createNarrationMessage(Component message);
    }
}
