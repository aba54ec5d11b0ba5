/*
 * Carries a snapshot of one Baku entity's menu state to a single player's client. The server
 * builds it with fromBaku, CODEC writes the twelve fields in a fixed order, and the client decodes
 * them back into the record. The three conversation strings travel packed into conversationData,
 * and the conversationPrompt, conversationChoices and conversationResponses accessors split them
 * apart again on read.
 */
package dravifen.network;

import dravifen.entity.BakuEntity;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public record OpenBakuMenuPayload(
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
     * Server and client must share this id; ModNetworking pairs it with CODEC.
     */
    public static final Type<OpenBakuMenuPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("dravifen", "open_baku_menu"));

    /**
     * Fields go onto the wire in exactly this order, and the constructor receives them in that
     * order too. Reordering, adding or removing a pair changes the format for both sides at once.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenBakuMenuPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, OpenBakuMenuPayload::entityId,
            ByteBufCodecs.BOOL, OpenBakuMenuPayload::sitting,
            ByteBufCodecs.VAR_INT, OpenBakuMenuPayload::friendshipLevel,
            ByteBufCodecs.VAR_INT, OpenBakuMenuPayload::friendshipXp,
            ByteBufCodecs.VAR_INT, OpenBakuMenuPayload::friendshipXpNeeded,
            ByteBufCodecs.STRING_UTF8, OpenBakuMenuPayload::questTitle,
            ByteBufCodecs.STRING_UTF8, OpenBakuMenuPayload::questDescription,
            ByteBufCodecs.VAR_INT, OpenBakuMenuPayload::questProgress,
            ByteBufCodecs.VAR_INT, OpenBakuMenuPayload::questTarget,
            ByteBufCodecs.BOOL, OpenBakuMenuPayload::questReady,
            ByteBufCodecs.STRING_UTF8, OpenBakuMenuPayload::openingDialogue,
            ByteBufCodecs.STRING_UTF8, OpenBakuMenuPayload::conversationData,
            OpenBakuMenuPayload::new
    );

    /**
     * Values read with player depend on who opens the menu (quest readiness, opening line,
     * conversation), while the rest come from the entity alone; entityId lets the client find the
     * same entity.
     */
    public static OpenBakuMenuPayload fromBaku(BakuEntity baku, ServerPlayer player) {
        return new OpenBakuMenuPayload(
                baku.getId(),
                baku.isOrderedToSit(),
                baku.getFriendshipLevel(),
                baku.getFriendshipXp(),
                baku.getFriendshipXpNeeded(),
                baku.getQuestTitle(),
                baku.getQuestDescription(),
                baku.getQuestProgress(),
                baku.getQuestTarget(),
                baku.isQuestReady(player),
                baku.getMenuOpeningLine(player),
                packConversation(
                        baku.getConversationPrompt(player),
                        baku.getConversationChoices(player),
                        baku.getConversationResponses(player)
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
     * Splits again on every call. The -1 limit keeps empty parts and the length check covers
     * missing ones, so prompt "Hi", empty choices and responses "Bye" give "Hi", "" and "Bye" at
     * indexes 0, 1 and 2.
     */
    private String conversationPart(int index) {
        String[] parts = conversationData.split(DATA_SEPARATOR, -1);
        return parts.length > index ? parts[index] : "";
    }

    /**
     * No part may contain the separator, or the client split yields extra parts and shifts choices
     * and responses to the wrong index.
     */
    private static String packConversation(String prompt, String choices, String responses) {
        return prompt + DATA_SEPARATOR + choices + DATA_SEPARATOR + responses;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
