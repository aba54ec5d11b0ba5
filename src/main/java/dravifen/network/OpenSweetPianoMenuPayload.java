/*
 * Carries a snapshot of one SweetPiano entity's menu state to a single player's client.
 * fromSweetPiano fills the record on the server from the entity and the player opening it. CODEC
 * writes the twelve fields in a fixed order, and the client decodes them back into this record.
 * The prompt, choices and responses are packed into conversationData, and the client splits them
 * back out by position.
 */
package dravifen.network;

import dravifen.entity.SweetPianoEntity;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public record OpenSweetPianoMenuPayload(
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
     * The id is matched on both sides; ModNetworking registers it together with CODEC.
     */
    public static final Type<OpenSweetPianoMenuPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("dravifen", "open_sweet_piano_menu"));

    /**
     * The order of the pairs sets the byte layout and must follow the record's component order,
     * which the constructor reference receives on decode. Packing the three conversation strings
     * into one field keeps this list at twelve pairs.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenSweetPianoMenuPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, OpenSweetPianoMenuPayload::entityId,
            ByteBufCodecs.BOOL, OpenSweetPianoMenuPayload::sitting,
            ByteBufCodecs.VAR_INT, OpenSweetPianoMenuPayload::friendshipLevel,
            ByteBufCodecs.VAR_INT, OpenSweetPianoMenuPayload::friendshipXp,
            ByteBufCodecs.VAR_INT, OpenSweetPianoMenuPayload::friendshipXpNeeded,
            ByteBufCodecs.STRING_UTF8, OpenSweetPianoMenuPayload::questTitle,
            ByteBufCodecs.STRING_UTF8, OpenSweetPianoMenuPayload::questDescription,
            ByteBufCodecs.VAR_INT, OpenSweetPianoMenuPayload::questProgress,
            ByteBufCodecs.VAR_INT, OpenSweetPianoMenuPayload::questTarget,
            ByteBufCodecs.BOOL, OpenSweetPianoMenuPayload::questReady,
            ByteBufCodecs.STRING_UTF8, OpenSweetPianoMenuPayload::openingDialogue,
            ByteBufCodecs.STRING_UTF8, OpenSweetPianoMenuPayload::conversationData,
            OpenSweetPianoMenuPayload::new
    );

    /**
     * Quest readiness, the opening line and the conversation strings are computed for the given
     * player, so two players can receive different text for the same piano.
     */
    public static OpenSweetPianoMenuPayload fromSweetPiano(SweetPianoEntity piano, ServerPlayer player) {
        return new OpenSweetPianoMenuPayload(
                piano.getId(),
                piano.isOrderedToSit(),
                piano.getFriendshipLevel(),
                piano.getFriendshipXp(),
                piano.getFriendshipXpNeeded(),
                piano.getQuestTitle(),
                piano.getQuestDescription(),
                piano.getQuestProgress(),
                piano.getQuestTarget(),
                piano.isQuestReady(player),
                piano.getMenuOpeningLine(player),
                packConversation(
                        piano.getConversationPrompt(player),
                        piano.getConversationChoices(player),
                        piano.getConversationResponses(player)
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
     * Split with the -1 limit so empty parts keep their slot. If conversationData holds fewer than
     * three parts, the missing indexes come back as an empty string.
     */
    private String conversationPart(int index) {
        String[] parts = conversationData.split(DATA_SEPARATOR, -1);
        return parts.length > index ? parts[index] : "";
    }

    /**
     * Prompt "Play?", choices "Yes" and responses "OK" pack into one string with a separator after
     * the first two. Splitting it gives back indexes 0 to 2, unless a part itself contains the
     * separator.
     */
    private static String packConversation(String prompt, String choices, String responses) {
        return prompt + DATA_SEPARATOR + choices + DATA_SEPARATOR + responses;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
