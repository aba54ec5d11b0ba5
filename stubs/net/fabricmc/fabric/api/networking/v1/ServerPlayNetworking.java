// Stand-in for Fabric API, not the real library: sends a payload to a player: encoded with its codec, decoded again on the client side, handed to the client's receiver.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    /**
     * Only the player whose client runs in this process receives anything.
     */
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        // The round trip runs for every player, so a codec error throws even when nothing is
        // delivered.
        CustomPacketPayload received = roundTrip(payload);
        if (player == MinecraftServer.current().player) {
            ClientPlayNetworking.deliver(received);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> T roundTrip(T payload) {
        StreamCodec<? super RegistryFriendlyByteBuf, T> codec = PayloadTypeRegistry.clientboundPlay().get((CustomPacketPayload.Type<T>) payload.type());
        if (codec == null) {
            throw new IllegalArgumentException("No codec was given for payload " + payload.type().id());
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        codec.encode(buffer, payload);
        return codec.decode(buffer);
    }
}
