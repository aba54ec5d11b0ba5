// Stand-in for Minecraft (net.minecraft), not the real library: a widget that does something when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    private static final InputWithModifiers CLICK = new InputWithModifiers() {
    };

    protected AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void onPress(InputWithModifiers input);

    // Host/test hook: presses the button as a left click on it would; an inactive button ignores it.
    public void onClick() {
        if (this.active) {
            this.onPress(CLICK);
        }
    }
}
