// Stand-in for Minecraft's integrated server and Fabric Loader's start, not the real programs: starts the
// mod from fabric.mod.json (main, then client entrypoints), registers the commands once, and makes one
// level with one player whose client is linked in-process.
package net.minecraft.server;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    private static CommandDispatcher<CommandSourceStack> commands;
    private static MinecraftServer current;

    public final ServerLevel level = new ServerLevel();
    /** The player whose client is this process's Minecraft client. */
    public final ServerPlayer player;

    private MinecraftServer() {
        this.player = addPlayer();
        Minecraft.getInstance().setScreen(null);
        Minecraft.getInstance().setConnection(new ClientPacketListener(command -> performCommand(player, command)));
    }

    /**
     * Loads the mod the first time; every call makes a fresh level and player and links the client to them.
     */
    public static synchronized MinecraftServer start() {
        if (commands == null) {
            JsonObject mod = readModJson();
            for (Object entrypoint : entrypoints(mod, "main")) {
                ((ModInitializer) entrypoint).onInitialize();
            }
            for (Object entrypoint : entrypoints(mod, "client")) {
                ((ClientModInitializer) entrypoint).onInitializeClient();
            }
            commands = new CommandDispatcher<>();
            CommandBuildContext context = new CommandBuildContext() {
            };
            for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners()) {
                // Always INTEGRATED, as in single player; a dedicated server passes DEDICATED.
                callback.register(commands, context, Commands.CommandSelection.INTEGRATED);
            }
        }
        current = new MinecraftServer();
        return current;
    }

    public static MinecraftServer current() {
        return current;
    }

    public ServerPlayer addPlayer() {
        ServerPlayer added = new ServerPlayer(level);
        level.addFreshEntity(added);
        return added;
    }

    /**
     * Runs a command line as the player; a line that does not parse is told to the player.
     */
    public int performCommand(ServerPlayer source, String command) {
        try {
            return commands.execute(command, new CommandSourceStack(source, level));
        } catch (CommandSyntaxException e) {
            source.sendSystemMessage(Component.literal(e.getMessage()));
            return 0;
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    private static JsonObject readModJson() {
        try (InputStream in = MinecraftServer.class.getResourceAsStream("/fabric.mod.json")) {
            if (in == null) {
                throw new IllegalStateException("No fabric.mod.json on the classpath");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Object> entrypoints(JsonObject mod, String name) {
        List<Object> entrypoints = new ArrayList<>();
        JsonObject all = mod.getAsJsonObject("entrypoints");
        if (all != null && all.has(name)) {
            for (JsonElement className : all.getAsJsonArray(name)) {
                try {
                    entrypoints.add(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + className, e);
                }
            }
        }
        return entrypoints;
    }
}
