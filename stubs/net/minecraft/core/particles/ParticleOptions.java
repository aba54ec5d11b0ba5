// Stand-in for Minecraft (net.minecraft), not the real library: a particle kind sent to clients.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
