/*
 * Carries a snapshot of one Melody entity's menu state to a single player's client. fromMelody
 * collects friendship, quest and dialogue values on the server, and CODEC writes them as twelve
 * fields in a fixed order. The client reads them back into the record, then uses the conversation
 * accessors to unpack the prompt, choices and responses from the single packed conversationData
 * string.
 */
package dravifen.network;

import dravifen.entity.MelodyEntity;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public record OpenMelodyMenuPayload(
        int entityId,
        boolean sitting,
        int friendshipLevel,
        int friendshipXp,
        int friendshipXpNeeded,
        String questTitle,
        String questDescription,
        int questProgress,
        int questTarget,
        boolean questReady,
        String openingDialogue,
        String conversationData
) implements CustomPacketPayload {
    // Record separator between the packed conversation parts
    private static final String DATA_SEPARATOR = "\u001E";

    /**
     * The sender and receiver must agree on this id; ModNetworking pairs it with CODEC.
     */
    public static final Type<OpenMelodyMenuPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("dravifen", "open_melody_menu"));

    /**
     * Both writing and reading follow this pair order, and decoded values reach the constructor in
     * the record's component order, so the two orders must stay identical.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenMelodyMenuPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, OpenMelodyMenuPayload::entityId,
            ByteBufCodecs.BOOL, OpenMelodyMenuPayload::sitting,
            ByteBufCodecs.VAR_INT, OpenMelodyMenuPayload::friendshipLevel,
            ByteBufCodecs.VAR_INT, OpenMelodyMenuPayload::friendshipXp,
            ByteBufCodecs.VAR_INT, OpenMelodyMenuPayload::friendshipXpNeeded,
            ByteBufCodecs.STRING_UTF8, OpenMelodyMenuPayload::questTitle,
            ByteBufCodecs.STRING_UTF8, OpenMelodyMenuPayload::questDescription,
            ByteBufCodecs.VAR_INT, OpenMelodyMenuPayload::questProgress,
            ByteBufCodecs.VAR_INT, OpenMelodyMenuPayload::questTarget,
            ByteBufCodecs.BOOL, OpenMelodyMenuPayload::questReady,
            ByteBufCodecs.STRING_UTF8, OpenMelodyMenuPayload::openingDialogue,
            ByteBufCodecs.STRING_UTF8, OpenMelodyMenuPayload::conversationData,
            OpenMelodyMenuPayload::new
    );

    /**
     * Per-player values come from calls that take player: quest readiness, the opening line and
     * the conversation parts. Everything else is the entity's own state, sent along with its id so
     * the client can locate it.
     */
    public static OpenMelodyMenuPayload fromMelody(MelodyEntity melody, ServerPlayer player) {
        return new OpenMelodyMenuPayload(
                melody.getId(),
                melody.isOrderedToSit(),
                melody.getFriendshipLevel(),
                melody.getFriendshipXp(),
                melody.getFriendshipXpNeeded(),
                melody.getQuestTitle(),
                melody.getQuestDescription(),
                melody.getQuestProgress(),
                melody.getQuestTarget(),
                melody.isQuestReady(player),
                melody.getMenuOpeningLine(player),
                packConversation(
                        melody.getConversationPrompt(player),
                        melody.getConversationChoices(player),
                        melody.getConversationResponses(player)
                )
        );
    }

    public String conversationPrompt() {
        return conversationPart(0);
    }

    public String conversationChoices() {
        return conversationPart(1);
    }

    public String conversationResponses() {
        return conversationPart(2);
    }

    /**
     * Each accessor splits the whole string anew. The -1 limit keeps empty parts, for example
     * prompt "", choices "Yes", responses "" still yields three parts. The length guard returns an
     * empty string for any index not present.
     */
    private String conversationPart(int index) {
        String[] parts = conversationData.split(DATA_SEPARATOR, -1);
        return parts.length > index ? parts[index] : "";
    }

    /**
     * The three parts land in three slots only while none of them contains the separator.
     */
    private static String packConversation(String prompt, String choices, String responses) {
        return prompt + DATA_SEPARATOR + choices + DATA_SEPARATOR + responses;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
