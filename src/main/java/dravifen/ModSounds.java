/*
 * Builds one variable-range sound event per name and registers it under the dravifen namespace as
 * the class initializes. register() only logs, but calling a static method makes Java initialize
 * the class first, so that call is what runs every registration.
 */
package dravifen;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

/**
 * Every sound event is registered in a static field initializer under the dravifen id of its name
 * in lower case.
 */
public class ModSounds {
    public static final SoundEvent SPARKLE_ATTACK = registerSound("sparkle_attack");

    /**
     * Five ambient sounds for Melody; Kuromi follows the same naming pattern below.
     */
    public static final SoundEvent MELODY_AMBIENT = registerSound("melody_ambient");
    public static final SoundEvent MELODY_AMBIENT_2 = registerSound("melody_ambient_2");
    public static final SoundEvent MELODY_AMBIENT_3 = registerSound("melody_ambient_3");
    public static final SoundEvent MELODY_AMBIENT_4 = registerSound("melody_ambient_4");
    public static final SoundEvent MELODY_AMBIENT_5 = registerSound("melody_ambient_5");
    public static final SoundEvent MELODY_HURT = registerSound("melody_hurt");
    public static final SoundEvent MELODY_DEATH = registerSound("melody_death");

    public static final SoundEvent KUROMI_AMBIENT = registerSound("kuromi_ambient");
    public static final SoundEvent KUROMI_AMBIENT_2 = registerSound("kuromi_ambient_2");
    public static final SoundEvent KUROMI_AMBIENT_3 = registerSound("kuromi_ambient_3");
    public static final SoundEvent KUROMI_AMBIENT_4 = registerSound("kuromi_ambient_4");
    public static final SoundEvent KUROMI_AMBIENT_5 = registerSound("kuromi_ambient_5");
    public static final SoundEvent KUROMI_HURT = registerSound("kuromi_hurt");
    public static final SoundEvent KUROMI_DEATH = registerSound("kuromi_death");
    /**
     * Only Kuromi has a magic sound; with sparkle_attack the class holds 16 events.
     */
    public static final SoundEvent KUROMI_MAGIC = registerSound("kuromi_magic");

    /**
     * The same id is both the registry key and the sound's location. A variable-range event has no
     * fixed hearing distance.
     */
    private static SoundEvent registerSound(String name) {
        Identifier id = Identifier.fromNamespaceAndPath(DraviFen.MOD_ID, name);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }

    public static void register() {
        DraviFen.LOGGER.info("Registering Mod Sounds for " + DraviFen.MOD_ID);
    }
}
