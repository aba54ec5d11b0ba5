// Stand-in for Minecraft (net.minecraft), not the real library: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent ALLAY_ITEM_GIVEN = sound("allay_item_given");
    public static final SoundEvent AMETHYST_BLOCK_CHIME = sound("amethyst_block_chime");
    public static final SoundEvent BAT_AMBIENT = sound("bat_ambient");
    public static final SoundEvent BAT_DEATH = sound("bat_death");
    public static final SoundEvent BAT_HURT = sound("bat_hurt");
    public static final SoundEvent BAT_TAKEOFF = sound("bat_takeoff");
    public static final SoundEvent BUNDLE_DROP_CONTENTS = sound("bundle_drop_contents");
    public static final SoundEvent ENCHANTMENT_TABLE_USE = sound("enchantment_table_use");
    public static final SoundEvent ITEM_PICKUP = sound("item_pickup");
    public static final SoundEvent PLAYER_LEVELUP = sound("player_levelup");
    public static final SoundEvent SHEEP_AMBIENT = sound("sheep_ambient");
    public static final SoundEvent SHEEP_DEATH = sound("sheep_death");
    public static final SoundEvent SHEEP_HURT = sound("sheep_hurt");
    public static final SoundEvent WARDEN_AMBIENT = sound("warden_ambient");
    public static final SoundEvent WARDEN_DEATH = sound("warden_death");
    public static final SoundEvent WARDEN_HURT = sound("warden_hurt");
    public static final SoundEvent WARDEN_ROAR = sound("warden_roar");
    public static final SoundEvent WARDEN_SNIFF = sound("warden_sniff");
    public static final SoundEvent WOOL_PLACE = sound("wool_place");
    public static final Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = reference("armor_equip_netherite");
    public static final Holder.Reference<SoundEvent> NOTE_BLOCK_BASS = reference("note_block_bass");
    public static final Holder.Reference<SoundEvent> NOTE_BLOCK_BIT = reference("note_block_bit");
    public static final Holder.Reference<SoundEvent> NOTE_BLOCK_CHIME = reference("note_block_chime");
    public static final Holder.Reference<SoundEvent> NOTE_BLOCK_FLUTE = reference("note_block_flute");

    private SoundEvents() {
    }

    /**
     * Creates the event without registering it, unlike Minecraft, which puts each vanilla sound in
     * the sound event registry.
     */
    private static SoundEvent sound(String name) {
        return SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace(name));
    }

    private static Holder.Reference<SoundEvent> reference(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return new Holder.Reference<>(SoundEvent.createVariableRangeEvent(id));
    }
}
