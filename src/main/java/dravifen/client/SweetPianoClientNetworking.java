/*
 * Client receiver that builds and opens the Sweet Piano interaction screen from each
 * OpenSweetPianoMenuPayload, copying its fourteen fields in order.
 */
package dravifen.client;

import dravifen.client.screen.SweetPianoInteractionScreen;
import dravifen.network.OpenSweetPianoMenuPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class SweetPianoClientNetworking {
    public static void register() {
        // The screen is opened inside client().execute on the main client thread. The payload's
        // entity id is later sent back with the sweet_piano_menu subcommands, and the remaining
        // thirteen values are passed by position, so they must follow the constructor's parameter
        // order.
        ClientPlayNetworking.registerGlobalReceiver(OpenSweetPianoMenuPayload.TYPE, (payload, context) ->
                context.client().execute(() -> context.client().setScreen(new SweetPianoInteractionScreen(
                        payload.entityId(),
                        payload.sitting(),
                        payload.friendshipLevel(),
                        payload.friendshipXp(),
                        payload.friendshipXpNeeded(),
                        payload.questTitle(),
                        payload.questDescription(),
                        payload.questProgress(),
                        payload.questTarget(),
                        payload.questReady(),
                        payload.openingDialogue(),
                        payload.conversationPrompt(),
                        payload.conversationChoices(),
                        payload.conversationResponses()
                ))));
    }
}
