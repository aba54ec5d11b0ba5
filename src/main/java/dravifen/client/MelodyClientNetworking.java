/*
 * Client receiver that opens a Melody interaction screen whenever the server sends an
 * OpenMelodyMenuPayload, forwarding the payload's fourteen fields unchanged.
 */
package dravifen.client;

import dravifen.client.screen.MelodyInteractionScreen;
import dravifen.network.OpenMelodyMenuPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class MelodyClientNetworking {
    public static void register() {
        // Work is handed to the client's main thread through execute before the screen is set. The
        // arguments are positional, so adding or reordering a payload field requires the same
        // change in the constructor.
        ClientPlayNetworking.registerGlobalReceiver(OpenMelodyMenuPayload.TYPE, (payload, context) ->
                context.client().execute(() -> context.client().setScreen(new MelodyInteractionScreen(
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
