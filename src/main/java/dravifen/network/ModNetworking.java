/*
 * Registers the five menu payload types with their codecs for the server-to-client play phase, so
 * each payload's TYPE id is tied to the codec that writes and reads it.
 */
package dravifen.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public class ModNetworking {
    /**
     * Call once during common setup, before any of these payloads is sent.
     */
    public static void registerCommon() {
        PayloadTypeRegistry.clientboundPlay().register(OpenMelodyMenuPayload.TYPE, OpenMelodyMenuPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(OpenKuromiMenuPayload.TYPE, OpenKuromiMenuPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(OpenFlatMenuPayload.TYPE, OpenFlatMenuPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(OpenBakuMenuPayload.TYPE, OpenBakuMenuPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(OpenSweetPianoMenuPayload.TYPE, OpenSweetPianoMenuPayload.CODEC);
    }
}
