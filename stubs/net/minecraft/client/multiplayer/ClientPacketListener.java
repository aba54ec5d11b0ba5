// Stand-in for Minecraft (net.minecraft), not the real library: the client's link to the server; commands go to a sink the host supplies.
package net.minecraft.client.multiplayer;

import java.util.function.Consumer;

public class ClientPacketListener {
    private final Consumer<String> commandSink;

    public ClientPacketListener(Consumer<String> commandSink) {
        this.commandSink = commandSink;
    }

    public void sendCommand(String command) {
        this.commandSink.accept(command);
    }
}
