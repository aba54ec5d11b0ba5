// Stand-in for Minecraft (net.minecraft), not the real library: a level: its entities, and the sounds, particles and entity events it recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.AABB;

/**
 * Keeps entities in a map keyed by id in insertion order and appends each sound and entity event
 * to public lists instead of sending anything.
 */
public abstract class Level {
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<SentParticles> particles = new ArrayList<>();
    public final List<EntityEvent> entityEvents = new ArrayList<>();

    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final RegistryAccess registryAccess = RegistryAccess.of(List.of(Enchantments.createRegistry()));

    public abstract boolean isClientSide();

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public boolean addFreshEntity(Entity entity) {
        entities.put(entity.getId(), entity);
        return true;
    }

    public Entity getEntity(int id) {
        Entity entity = entities.get(id);
        return entity == null || entity.isRemoved() ? null : entity;
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities.values());
    }

    protected void removeDiscarded() {
        entities.values().removeIf(Entity::isRemoved);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (type.isInstance(entity) && entity.isAlive() && entity.getBoundingBox().intersects(box)) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public Player getPlayerByUUID(UUID uuid) {
        for (Entity entity : entities.values()) {
            if (entity instanceof Player player && player.getUUID().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    /**
     * Recorded, then handled by the entity as a client would.
     */
    public void broadcastEntityEvent(Entity entity, byte event) {
        entityEvents.add(new EntityEvent(entity, event));
        entity.handleEntityEvent(event);
    }

    public void playSound(Entity source, SoundEvent sound, float volume, float pitch) {
        sounds.add(new PlayedSound(source, sound, volume, pitch));
    }

    /**
     * A source player is left out of those who hear it; null lets everyone nearby hear it.
     */
    public void playSound(Player source, double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch) {
        // Position and category are dropped and the source is stored like any other; no hearing is
        // modelled.
        sounds.add(new PlayedSound(source, sound, volume, pitch));
    }

    public record PlayedSound(Entity source, SoundEvent sound, float volume, float pitch) {
    }

    public record SentParticles(ParticleOptions particle, double x, double y, double z, int count) {
    }

    public record EntityEvent(Entity entity, byte event) {
    }
}
