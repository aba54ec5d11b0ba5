/*
 * Adds, for one companion class, a command tree of seven subcommands that each parse an integer
 * entity id and call handle with a fixed action. handle resolves that id in the sender's level and
 * runs three checks in order: kind of entity, owner, distance. The first check that fails sends an
 * overlay message and returns 0. Only when all pass is the action forwarded to the companion,
 * returning 1. Because the tree is added from a CommandRegistrationCallback, it exists once the
 * dispatcher fires that event, not when register is called.
 */
package dravifen;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dravifen.entity.AbstractSanrioCompanionEntity;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * The menu command tree and checks shared by the Melody, Kuromi, Flat and Baku screens; each
 * companion registers it under its own command name, entity class and display name.
 */
final class CompanionMenuCommands {
    /**
     * Compared with a strict greater-than, so a companion exactly 8.0 blocks away still passes,
     * while at 8.1 the menu is refused.
     */
    private static final double MAX_MENU_DISTANCE = 8.0D;

    /**
     * One constant per subcommand. CHAT_1 to CHAT_3 become choice indexes 0 to 2 in handle.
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

    private CompanionMenuCommands() {
    }

    /**
     * commandName becomes the root literal, and name appears only in the refusal texts.
     */
    static void register(String commandName, Class<? extends AbstractSanrioCompanionEntity> type, String name) {
        // Every subcommand takes the same integer entityId; ids that match no companion of this
        // type are rejected inside handle.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(Commands.literal(commandName)
                .then(Commands.literal("chat")
                        .then(Commands.argument("entityId", IntegerArgumentType.integer())
                                .executes(context -> handle(context, Action.CHAT, type, name))))
                .then(Commands.literal("chat_1")
                        .then(Commands.argument("entityId", IntegerArgumentType.integer())
                                .executes(context -> handle(context, Action.CHAT_1, type, name))))
                .then(Commands.literal("chat_2")
                        .then(Commands.argument("entityId", IntegerArgumentType.integer())
                                .executes(context -> handle(context, Action.CHAT_2, type, name))))
                .then(Commands.literal("chat_3")
                        .then(Commands.argument("entityId", IntegerArgumentType.integer())
                                .executes(context -> handle(context, Action.CHAT_3, type, name))))
                .then(Commands.literal("gift")
                        .then(Commands.argument("entityId", IntegerArgumentType.integer())
                                .executes(context -> handle(context, Action.GIFT, type, name))))
                .then(Commands.literal("sit")
                        .then(Commands.argument("entityId", IntegerArgumentType.integer())
                                .executes(context -> handle(context, Action.SIT, type, name))))
                .then(Commands.literal("quest")
                        .then(Commands.argument("entityId", IntegerArgumentType.integer())
                                .executes(context -> handle(context, Action.QUEST, type, name))))));
    }

    private static int handle(CommandContext<CommandSourceStack> context, Action action,
            Class<? extends AbstractSanrioCompanionEntity> type, String name) throws CommandSyntaxException {
        // Throws CommandSyntaxException when the sender is not a player, so none of the checks
        // below run.
        ServerPlayer player = context.getSource().getPlayerOrException();
        int entityId = IntegerArgumentType.getInteger(context, "entityId");
        // Looks only in the sender's own level; the id comes from the client, so it may match
        // nothing or an entity of another kind.
        Entity entity = context.getSource().getLevel().getEntity(entityId);
        // isInstance is false for null, so an id that matches nothing gives the same message as
        // one naming another kind of entity.
        if (!type.isInstance(entity)) {
            player.sendOverlayMessage(Component.literal("That " + name + " menu is no longer valid."));
            return 0;
        }
        AbstractSanrioCompanionEntity companion = type.cast(entity);
        // Checked again on the server because the command can be typed by hand.
        if (!companion.isTame() || !companion.isOwnedBy(player)) {
            player.sendOverlayMessage(Component.literal("Only " + name + "'s owner can use that menu."));
            return 0;
        }
        if (companion.distanceTo(player) > MAX_MENU_DISTANCE) {
            player.sendOverlayMessage(Component.literal("Move closer to " + name + " to use that menu."));
            return 0;
        }

        // Every constant has a case, so the switch dispatches exactly one companion method.
        switch (action) {
            case CHAT -> companion.sendChatMessage(player);
            case CHAT_1 -> companion.sendChatChoiceMessage(player, 0);
            case CHAT_2 -> companion.sendChatChoiceMessage(player, 1);
            case CHAT_3 -> companion.sendChatChoiceMessage(player, 2);
            case GIFT -> companion.receiveHeldGift(player);
            case SIT -> companion.toggleSittingFromMenu(player);
            case QUEST -> companion.turnInQuest(player);
        }
        // 1 tells Brigadier the command succeeded. The refusals above return 0, which the tests
        // assert.
        return 1;
    }
}
