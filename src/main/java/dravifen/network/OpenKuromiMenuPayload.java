/*
 * Carries a snapshot of one Kuromi entity's menu state to a single player's client. On the server,
 * fromKuromi reads the entity's sitting flag, friendship progress, quest fields and dialogue for
 * that player. CODEC then writes the values in a fixed order, and the client decodes them into
 * this record. The three conversation strings are joined into conversationData and split back out
 * by the conversation accessors.
 */
package dravifen.network;

import dravifen.entity.KuromiEntity;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public record OpenKuromiMenuPayload(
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
     * Both ends must use the same id; ModNetworking registers it with CODEC.
     */
    public static final Type<OpenKuromiMenuPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("dravifen", "open_kuromi_menu"));

    /**
     * Integers use VAR_INT, so small non-negative values take fewer bytes. The pair order is the
     * wire order and must match the constructor's parameter order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenKuromiMenuPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, OpenKuromiMenuPayload::entityId,
            ByteBufCodecs.BOOL, OpenKuromiMenuPayload::sitting,
            ByteBufCodecs.VAR_INT, OpenKuromiMenuPayload::friendshipLevel,
            ByteBufCodecs.VAR_INT, OpenKuromiMenuPayload::friendshipXp,
            ByteBufCodecs.VAR_INT, OpenKuromiMenuPayload::friendshipXpNeeded,
            ByteBufCodecs.STRING_UTF8, OpenKuromiMenuPayload::questTitle,
            ByteBufCodecs.STRING_UTF8, OpenKuromiMenuPayload::questDescription,
            ByteBufCodecs.VAR_INT, OpenKuromiMenuPayload::questProgress,
            ByteBufCodecs.VAR_INT, OpenKuromiMenuPayload::questTarget,
            ByteBufCodecs.BOOL, OpenKuromiMenuPayload::questReady,
            ByteBufCodecs.STRING_UTF8, OpenKuromiMenuPayload::openingDialogue,
            ByteBufCodecs.STRING_UTF8, OpenKuromiMenuPayload::conversationData,
            OpenKuromiMenuPayload::new
    );

    /**
     * Only quest readiness, the opening line and the conversation parts are computed for the given
     * player. The entity id is sent so the client can look up the entity the menu belongs to.
     */
    public static OpenKuromiMenuPayload fromKuromi(KuromiEntity kuromi, ServerPlayer player) {
        return new OpenKuromiMenuPayload(
                kuromi.getId(),
                kuromi.isOrderedToSit(),
                kuromi.getFriendshipLevel(),
                kuromi.getFriendshipXp(),
                kuromi.getFriendshipXpNeeded(),
                kuromi.getQuestTitle(),
                kuromi.getQuestDescription(),
                kuromi.getQuestProgress(),
                kuromi.getQuestTarget(),
                kuromi.isQuestReady(player),
                kuromi.getMenuOpeningLine(player),
                packConversation(
                        kuromi.getConversationPrompt(player),
                        kuromi.getConversationChoices(player),
                        kuromi.getConversationResponses(player)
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
     * The separator is not a regex metacharacter, so split matches it literally. With the -1
     * limit, "a", "", "" keeps three parts instead of collapsing. An index beyond the parts
     * present returns an empty string.
     */
    private String conversationPart(int index) {
        String[] parts = conversationData.split(DATA_SEPARATOR, -1);
        return parts.length > index ? parts[index] : "";
    }

    /**
     * Gives exactly three slots when no part contains the separator; a separator inside prompt or
     * choices pushes later parts to the wrong index.
     */
    private static String packConversation(String prompt, String choices, String responses) {
        return prompt + DATA_SEPARATOR + choices + DATA_SEPARATOR + responses;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
