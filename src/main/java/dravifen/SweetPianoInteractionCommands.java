/*
 * Adds a server command, sweet_piano_menu, with seven subcommands that each take an entity id and
 * all go through handle. handle looks up the id in the sender's level and checks three things in
 * order: that it is a SweetPianoEntity, that the entity is tamed and owned by the sender, and that
 * it is within eight blocks. Any failed check sends an overlay message and returns 0. Otherwise
 * the chosen action is passed to that entity and the command returns 1.
 */
package dravifen;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dravifen.entity.SweetPianoEntity;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class SweetPianoInteractionCommands {
    /**
     * Compared with distanceTo, in blocks. A player exactly 8.0 away passes; 8.01 is rejected.
     */
    private static final double MAX_MENU_DISTANCE = 8.0D;

    /**
     * One constant per subcommand; CHAT_1 to CHAT_3 become choice indices 0 to 2 in handle.
     */
    private enum Action {
        CHAT,
        CHAT_1,
        CHAT_2,
        CHAT_3,
        GIFT,
        SIT,
        QUEST
    }

    public static void register() {
        // Only the entityId nodes have executes, so sweet_piano_menu or sweet_piano_menu chat with
        // no id fails as an incomplete command.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(Commands.literal("sweet_piano_menu")
                .then(Commands.literal("chat")
                        .then(Commands.argument("entityId", IntegerArgumentType.integer())
                                .executes(context -> handle(context, Action.CHAT))))
                .then(Commands.literal("chat_1")
                        .then(Commands.argument("entityId", IntegerArgumentType.integer())
                                .executes(context -> handle(context, Action.CHAT_1))))
                .then(Commands.literal("chat_2")
                        .then(Commands.argument("entityId", IntegerArgumentType.integer())
                                .executes(context -> handle(context, Action.CHAT_2))))
                .then(Commands.literal("chat_3")
                        .then(Commands.argument("entityId", IntegerArgumentType.integer())
                                .executes(context -> handle(context, Action.CHAT_3))))
                .then(Commands.literal("gift")
                        .then(Commands.argument("entityId", IntegerArgumentType.integer())
                                .executes(context -> handle(context, Action.GIFT))))
                .then(Commands.literal("sit")
                        .then(Commands.argument("entityId", IntegerArgumentType.integer())
                                .executes(context -> handle(context, Action.SIT))))
                .then(Commands.literal("quest")
                        .then(Commands.argument("entityId", IntegerArgumentType.integer())
                                .executes(context -> handle(context, Action.QUEST))))));
    }

    /**
     * getPlayerOrException throws a CommandSyntaxException when the source is not a player, such
     * as the server console, so nothing after it runs.
     */
    private static int handle(CommandContext<CommandSourceStack> context, Action action) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        int entityId = IntegerArgumentType.getInteger(context, "entityId");
        // An id that is not present in the sender's current level yields no entity, and the
        // instanceof test below rejects it the same way as an entity of another type.
        Entity entity = context.getSource().getLevel().getEntity(entityId);
        if (!(entity instanceof SweetPianoEntity piano)) {
            player.sendOverlayMessage(Component.literal("That Piano menu is no longer valid."));
            return 0;
        }
        // An untamed Piano is rejected here whatever isOwnedBy would say.
        if (!piano.isTame() || !piano.isOwnedBy(player)) {
            player.sendOverlayMessage(Component.literal("Only Piano's owner can use that menu."));
            return 0;
        }
        // Distance is checked last, so a non-owner who is far away gets the owner message, not
        // this one.
        if (piano.distanceTo(player) > MAX_MENU_DISTANCE) {
            player.sendOverlayMessage(Component.literal("Move closer to Piano to use that menu."));
            return 0;
        }

        // The switch covers every Action constant, so each call that passes the checks runs
        // exactly one entity method and returns 1.
        switch (action) {
            case CHAT -> piano.sendChatMessage(player);
            // The three choice subcommands differ only in the index: chat_1 passes 0, chat_2
            // passes 1 and chat_3 passes 2.
            case CHAT_1 -> piano.sendChatChoiceMessage(player, 0);
            case CHAT_2 -> piano.sendChatChoiceMessage(player, 1);
            case CHAT_3 -> piano.sendChatChoiceMessage(player, 2);
            case GIFT -> piano.receiveHeldGift(player);
            case SIT -> piano.toggleSittingFromMenu(player);
            case QUEST -> piano.turnInQuest(player);
        }
        return 1;
    }
}
