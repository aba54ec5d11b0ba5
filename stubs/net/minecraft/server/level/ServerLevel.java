// Stand-in for Minecraft (net.minecraft), not the real library: the server's level and its game loop.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    @Override
    public boolean isClientSide() {
        return false;
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        particles.add(new SentParticles(particle, x, y, z, count));
        return count;
    }

    /**
     * One game tick: every entity ticks then runs aiStep, players tick what they carry, vehicles
     * place their riders.
     */
    public void tick() {
        for (Entity entity : getEntities()) {
            if (entity.isRemoved()) {
                continue;
            }
            entity.tick();
            if (entity instanceof LivingEntity living) {
                living.aiStep();
            }
            if (entity instanceof Player player) {
                player.tickInventory(this);
            }
        }
        for (Entity entity : getEntities()) {
            entity.positionRiders();
        }
        removeDiscarded();
    }
}
