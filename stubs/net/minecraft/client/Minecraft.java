// Stand-in for Minecraft (net.minecraft), not the real library: the client singleton with the open screen, sounds and connection.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /**
     * The window size is fixed here; the game gives each screen the window's scaled GUI size.
     */
    private static final int WINDOW_WIDTH = 640;
    private static final int WINDOW_HEIGHT = 360;

    public Screen screen;
    private final SoundManager soundManager = new SoundManager();
    private ClientPacketListener connection;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(WINDOW_WIDTH, WINDOW_HEIGHT);
        }
    }

    // There is one thread here, so tasks run at once.
    public void execute(Runnable task) {
        task.run();
    }

    public SoundManager getSoundManager() {
        return this.soundManager;
    }

    public ClientPacketListener getConnection() {
        return this.connection;
    }

    public void setConnection(ClientPacketListener connection) {
        this.connection = connection;
    }
}
