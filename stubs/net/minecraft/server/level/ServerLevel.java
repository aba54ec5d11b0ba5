// Stand-in for Minecraft (net.minecraft), not the real library: the server's level and its game loop.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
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

    /**
     * Records the call and returns count, unlike Minecraft, which returns how many players the
     * particles were sent to.
     */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        particles.add(new SentParticles(particle, x, y, z, count));
        return count;
    }

    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : getEntities()) {
            if (entity instanceof ServerPlayer player && !player.isRemoved()) {
                players.add(player);
            }
        }
        return players;
    }

    /**
     * One game tick: every entity ticks then runs aiStep, players tick what they carry, vehicles
     * place their riders, then the end-of-tick listeners run.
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
        for (ServerTickEvents.EndWorldTick listener : ServerTickEvents.END_WORLD_TICK.listeners()) {
            listener.onEndTick(this);
        }
    }
}
