// Stand-in for Minecraft (net.minecraft), not the real library: the byte buffer play payloads are written to.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
