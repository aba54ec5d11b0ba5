/*
 * Starts the mod through Play.start and checks what it left behind: the exact sets of dravifen
 * items, blocks, entity types and sounds, and the codec bound to each menu payload. It also checks
 * each companion's refusal of a bad id, its spawned stats, and a renderer and model layer for
 * every companion type. The expected sets are built from name patterns and compared whole, so any
 * extra or missing registration fails.
 */
package dravifen;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.Collectors;

import dravifen.client.model.*;
import dravifen.network.*;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;

/** The mod started through fabric.mod.json, as the host starts it, and what it registers. */
class ModStartTest {
    static final List<String> NAMES = List.of("melody", "kuromi", "flat", "baku", "sweet_piano");

    /**
     * Keeps only paths in the dravifen namespace, as a set, so order and ids from other namespaces
     * don't matter.
     */
    static Set<String> ids(Registry<?> registry) {
        return registry.entries().keySet().stream().filter(id -> id.getNamespace().equals("dravifen"))
                .map(Identifier::getPath).collect(Collectors.toSet());
    }

    @Test
    void registers() {
        Play.start();
        // Block names are also expected among the items.
        Set<String> blocks = Set.of("melorite_block", "raw_melorite_block", "melorite_ore", "deepslate_melorite_ore");
        Set<String> items = new HashSet<>(blocks);
        items.addAll(List.of("melorite", "raw_melorite", "melody_hood", "melody_helmet", "melody_chestplate", "melody_leggings", "melody_boots"));
        NAMES.forEach(n -> items.addAll(List.of(n + "_loot_bag", n + "_spawn_egg")));
        List.of("sword", "pickaxe", "axe", "shovel", "hoe").forEach(t -> items.add("melorite_" + t));
        // 4 blocks, 7 named items, 10 per-companion items and 5 tools give 26. The size check
        // catches two patterns producing the same name, which the set would silently merge.
        assertEquals(26, items.size());
        assertEquals(items, ids(BuiltInRegistries.ITEM));
        assertEquals(blocks, ids(BuiltInRegistries.BLOCK));
        assertEquals(Set.copyOf(NAMES), ids(BuiltInRegistries.ENTITY_TYPE));
        // Two single sounds plus seven each for Melody and Kuromi give 16.
        Set<String> sounds = new HashSet<>(Set.of("sparkle_attack", "kuromi_magic"));
        for (String n : List.of("melody", "kuromi")) {
            sounds.addAll(List.of(n + "_ambient", n + "_hurt", n + "_death"));
            for (int i = 2; i <= 5; i++) sounds.add(n + "_ambient_" + i);
        }
        assertEquals(sounds, ids(BuiltInRegistries.SOUND_EVENT));
        // assertSame requires the registered codec for each type to be the very instance its
        // payload class exposes.
        var payloads = PayloadTypeRegistry.clientboundPlay();
        assertSame(OpenMelodyMenuPayload.CODEC, payloads.get(OpenMelodyMenuPayload.TYPE));
        assertSame(OpenKuromiMenuPayload.CODEC, payloads.get(OpenKuromiMenuPayload.TYPE));
        assertSame(OpenFlatMenuPayload.CODEC, payloads.get(OpenFlatMenuPayload.TYPE));
        assertSame(OpenBakuMenuPayload.CODEC, payloads.get(OpenBakuMenuPayload.TYPE));
        assertSame(OpenSweetPianoMenuPayload.CODEC, payloads.get(OpenSweetPianoMenuPayload.TYPE));
    }

    @Test
    void commandsAndEntities() {
        MinecraftServer server = Play.start();
        // Max health and attack damage per companion, in COMPANIONS order: Melody 2048 and 20,
        // down to Sweet Piano 40 and 7.
        double[][] stats = {{2048, 20}, {64, 12}, {32, 6}, {48, 9}, {40, 7}};
        for (int i = 0; i < 5; i++) {
            Play.Companion c = Play.COMPANIONS.get(i);
            // The player's own id is refused with each companion's message, covering all five
            // here.
            assertEquals(0, server.performCommand(server.player, c.command() + " chat " + server.player.getId()));
            assertEquals("That " + c.name() + " menu is no longer valid.", Play.lastOverlay(server.player));
            var entity = Play.spawn(server, c.egg(), c.type());
            assertEquals(stats[i][0], entity.getMaxHealth(), c.name());
            assertEquals(stats[i][1], entity.getAttributeValue(Attributes.ATTACK_DAMAGE), c.name());
        }
    }

    @Test
    void client() {
        Play.start();
        for (var type : List.of(ModEntities.MELODY, ModEntities.KUROMI, ModEntities.FLAT, ModEntities.BAKU, ModEntities.SWEET_PIANO)) {
            assertNotNull(EntityRendererRegistry.createRenderer(type));
        }
        for (var layer : List.of(MelodyModel.LAYER_LOCATION, KuromiModel.LAYER_LOCATION, FlatModel.LAYER_LOCATION, BakuModel.LAYER_LOCATION, SweetPianoModel.LAYER_LOCATION)) {
            assertNotNull(ModelLayerRegistry.getLayerDefinition(layer));
        }
    }
}
