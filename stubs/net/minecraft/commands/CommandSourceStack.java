// Stand-in for Minecraft (net.minecraft), not the real library: who runs a command, and where.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Holds only player and level; Minecraft's also carries position, permissions and output.
 */
public class CommandSourceStack {
    private final ServerPlayer player;
    private final ServerLevel level;

    public CommandSourceStack(ServerPlayer player, ServerLevel level) {
        this.player = player;
        this.level = level;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("Only a player can send this command");
        }
        return player;
    }

    public ServerLevel getLevel() {
        return level;
    }
}
