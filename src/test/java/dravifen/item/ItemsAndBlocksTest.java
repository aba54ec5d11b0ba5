/*
 * Exercises the mod's items and blocks inside a started test server: loot bags that fill the
 * inventory or drop into the world, melorite tools and Melody armor that grant potion effects and
 * flight while selected or worn, block and ore registration, the creative tab's order, and the ore
 * placements added to biomes. Most tests set up the player's hands, slots or abilities and advance
 * the server with tick(1) so the items' per-tick code runs. They then read effects back through
 * amplifiers. Several tests start a fresh server for each case.
 */
package dravifen.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import dravifen.Play;
import dravifen.block.ModBlocks;
import dravifen.entity.MelodyEntity;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.levelgen.GenerationStep;

import org.junit.jupiter.api.Test;

class ItemsAndBlocksTest {
    /**
     * Reads Haste, Strength, Resistance and Speed in that fixed order. For each it gives the
     * amplifier, or the remaining ticks when durations is set, and null when the effect is absent.
     * Callers compare with Arrays.asList because List.of rejects nulls.
     */
    private static List<Integer> amplifiers(ServerPlayer player, boolean durations) {
        List<Integer> values = new ArrayList<>();
        for (var effect : List.of(MobEffects.HASTE, MobEffects.STRENGTH, MobEffects.RESISTANCE, MobEffects.SPEED)) {
            MobEffectInstance instance = player.getEffect(effect);
            values.add(instance == null ? null : durations ? instance.getDuration() : instance.getAmplifier());
        }
        return values;
    }

    /** Moves what the slot wears into inventory slot 5 (or 6 if taken). */
    private static void takeOff(ServerPlayer player, EquipmentSlot slot) {
        Inventory inventory = player.getInventory();
        // The piece stays in the inventory rather than being dropped. This separates these checks
        // from the end of melodyArmor, where flight must end with no piece left to tick.
        inventory.setItem(inventory.getItem(5).isEmpty() ? 5 : 6, player.getItemBySlot(slot));
        player.setItemSlot(slot, ItemStack.EMPTY);
    }

    @Test
    void lootBag() {
        MinecraftServer server = Play.start();
        ServerPlayer player = server.player;
        Inventory inventory = player.getInventory();
        Play.hold(player, ModItems.KUROMI_LOOT_BAG, 2);
        // Opening one of two bags leaves one in hand. The rewards fill slots 1..5 and must be five
        // different items, with slot 6 still empty, so a bag gives exactly five.
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, player.getMainHandItem().getCount());
        Set<Item> rewards = new HashSet<>();
        for (int slot = 1; slot <= 5; slot++) {
            rewards.add(inventory.getItem(slot).getItem());
        }
        rewards.remove(Items.AIR);
        assertEquals(5, rewards.size());
        assertTrue(inventory.getItem(6).isEmpty());
        var sound = server.level.sounds.get(server.level.sounds.size() - 1);
        assertEquals(Arrays.asList(null, SoundEvents.BUNDLE_DROP_CONTENTS, 0.8F), Arrays.asList(sound.source(), sound.sound(), sound.pitch()));
        assertEquals("Kuromi loot bag opened!", player.getSystemMessages().get(0).getString());

        // In creative, with every slot after the first filled by full stacks, the count in hand
        // stays 1. With no room left, all five rewards appear as item entities in the level.
        player.getAbilities().instabuild = true;
        for (int i = 1; i < inventory.getContainerSize(); i++) {
            inventory.setItem(i, new ItemStack(ModBlocks.MELORITE_BLOCK, 64));
        }
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, player.getMainHandItem().getCount());
        assertEquals(5, server.level.getEntities().stream().filter(ItemEntity.class::isInstance).count());
    }

    @Test
    void rareRewardsOnlyFromTheLastTwoRolls() {
        Set<Item> tools = Set.of(ModItems.MELORITE_SWORD, ModItems.MELORITE_PICKAXE, ModItems.MELORITE_AXE);
        Set<Item> rare = new HashSet<>(tools);
        rare.addAll(List.of(ModItems.MELORITE, Items.ELYTRA, Items.ENCHANTED_GOLDEN_APPLE, Items.TOTEM_OF_UNDYING));
        ServerPlayer player = Play.start().player;
        Set<Integer> rareSlots = new TreeSet<>();
        // Across 300 bags, rare items, including the melorite tools, may only appear from rolls 3
        // and 4. Both of those slots must show one at least once, and any melorite tool rolled
        // must carry exactly two enchantments.
        for (int bag = 0; bag < 300; bag++) {
            for (int i = 0; i < 36; i++) {
                player.getInventory().setItem(i, ItemStack.EMPTY);
            }
            Play.hold(player, ModItems.BAKU_LOOT_BAG, 1);
            player.useItem(InteractionHand.MAIN_HAND);
            // The bag sat in slot 0, so rolls 0..4 landed in slots 1..5.
            for (int slot = 1; slot <= 5; slot++) {
                ItemStack reward = player.getInventory().getItem(slot);
                if (rare.contains(reward.getItem())) {
                    rareSlots.add(slot);
                }
                if (tools.contains(reward.getItem())) {
                    assertEquals(2, reward.getEnchantments().size(), reward.toString());
                }
            }
        }
        assertEquals(Set.of(4, 5), rareSlots);
    }

    @Test
    void meloriteTools() {
        for (Item tool : List.of(ModItems.MELORITE_SWORD, ModItems.MELORITE_AXE, ModItems.MELORITE_PICKAXE, ModItems.MELORITE_SHOVEL, ModItems.MELORITE_HOE)) {
            MinecraftServer server = Play.start();
            server.player.getInventory().setItem(3, new ItemStack(tool));
            server.tick(1);
            assertEquals(List.of(), amplifiers(server.player, false).stream().filter(a -> a != null).toList(), tool + " off hand");
            server.player.getInventory().setSelectedSlot(3);
            server.tick(1);
            boolean fights = tool == ModItems.MELORITE_SWORD || tool == ModItems.MELORITE_AXE;
            assertEquals(Arrays.asList(2, fights ? 1 : null, null, null), amplifiers(server.player, false), tool.toString());
            assertTrue(server.player.getEffect(MobEffects.HASTE).isAmbient());
        }

        MinecraftServer server = Play.start();
        MelodyEntity melody = Play.spawn(server, ModItems.MELODY_SPAWN_EGG, MelodyEntity.class);
        Play.hold(server.player, ModItems.MELORITE_SWORD, 1);
        List<Float> hits = new ArrayList<>();
        // An anonymous Zombie records each amount passed to hurtServer, so the test sees the
        // damage the attack hands in.
        Zombie zombie = new Zombie(EntityType.ZOMBIE, server.level) {
            @Override
            public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
                hits.add(amount);
                return super.hurtServer(level, source, amount);
            }
        };
        // No tick runs after Play.hold here. So the Strength seen after the zombie hit comes from
        // the hit itself, while the refused attack on Melody leaves none.
        assertFalse(server.player.attack(melody));
        assertNull(server.player.getEffect(MobEffects.STRENGTH));
        assertTrue(server.player.attack(zombie));
        assertEquals(List.of(43F), hits); // 1 (hand) + 23 (sword attribute) + 19 (flat bonus)
        assertEquals(1, server.player.getEffect(MobEffects.STRENGTH).getAmplifier());
    }

    @Test
    void melodyArmor() {
        List<Item> pieces = List.of(ModItems.MELODY_HOOD, ModItems.MELODY_HELMET, ModItems.MELODY_CHESTPLATE, ModItems.MELODY_LEGGINGS, ModItems.MELODY_BOOTS);
        List<EquipmentSlot> slots = List.of(EquipmentSlot.HEAD, EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);
        for (int i = 0; i < pieces.size(); i++) {
            MinecraftServer server = Play.start();
            ServerPlayer player = server.player;
            Play.hold(player, pieces.get(i), 1);
            // Using a piece from the hand equips it, and the hood and the helmet both take the
            // head slot. One tick then gives Resistance and Speed at amplifier 1 and allows
            // flight.
            player.useItem(InteractionHand.MAIN_HAND);
            assertTrue(player.getItemBySlot(slots.get(i)).is(pieces.get(i)) && player.getMainHandItem().isEmpty(), pieces.get(i).toString());
            server.tick(1);
            assertEquals(Arrays.asList(null, null, 1, 1), amplifiers(player, false));
            assertTrue(player.getAbilities().mayfly);
            takeOff(player, slots.get(i));
            // Flying is switched on by hand, so the next tick must clear both flight flags once
            // the piece sits only in the inventory.
            player.getAbilities().flying = true;
            server.tick(1);
            assertFalse(player.getAbilities().mayfly || player.getAbilities().flying);
        }
        // Taken off and dropped: no piece is left in the inventory to tick, flight still ends.
        MinecraftServer server = Play.start();
        server.player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.MELODY_BOOTS));
        server.tick(1);
        server.player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        server.tick(1);
        assertFalse(server.player.getAbilities().mayfly);
        // The hood carries no equipment asset id, whereas the helmet uses the armor material's.
        assertNull(new ItemStack(ModItems.MELODY_HOOD).get(DataComponents.EQUIPPABLE).assetId());
        assertEquals(MelodyArmorMaterial.ASSET_ID, new ItemStack(ModItems.MELODY_HELMET).get(DataComponents.EQUIPPABLE).assetId());
    }

    @Test
    void flightKeptWhileAnotherPieceIsWornOrInCreative() {
        MinecraftServer server = Play.start();
        ServerPlayer player = server.player;
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.MELODY_HOOD));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.MELODY_BOOTS));
        server.tick(1);
        // With the boots still worn, removing the hood keeps flight. With no piece worn, creative
        // mode (instabuild) still keeps mayfly.
        takeOff(player, EquipmentSlot.HEAD);
        player.getAbilities().flying = true;
        server.tick(1);
        assertTrue(player.getAbilities().mayfly && player.getAbilities().flying, "boots still worn");
        takeOff(player, EquipmentSlot.FEET);
        player.getAbilities().instabuild = true;
        server.tick(1);
        assertTrue(player.getAbilities().mayfly, "creative");
    }

    @Test
    void effectsRefreshOnlyBelowSixtyTicks() {
        MinecraftServer server = Play.start();
        ServerPlayer player = server.player;
        Play.hold(player, ModItems.MELORITE_PICKAXE, 1);
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.MELODY_CHESTPLATE));
        // Haste and Speed start at the amplifiers the pickaxe and chestplate give, and Resistance
        // starts one lower.
        player.addEffect(new MobEffectInstance(MobEffects.HASTE, 61, 2, false, true, true));
        player.addEffect(new MobEffectInstance(MobEffects.SPEED, 61, 1, false, true, true));
        player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 1000, 0, false, true, true));
        server.tick(1);
        // 60 left: kept; another amplifier: replaced.
        assertEquals(Arrays.asList(60, null, 220, 60), amplifiers(player, true));
        server.tick(1);
        assertEquals(Arrays.asList(200, null, 219, 220), amplifiers(player, true));
    }

    @Test
    void blocksAndOres() {
        Play.start();
        List<Block> blocks = List.of(ModBlocks.MELORITE_BLOCK, ModBlocks.RAW_MELORITE_BLOCK, ModBlocks.MELORITE_ORE, ModBlocks.DEEPSLATE_MELORITE_ORE);
        List<String> ids = List.of("melorite_block", "raw_melorite_block", "melorite_ore", "deepslate_melorite_ore");
        for (int i = 0; i < blocks.size(); i++) {
            Item item = blocks.get(i).asItem();
            // Each block's item must be a BlockItem for that same block, and the item and the
            // block must share one dravifen id.
            assertSame(blocks.get(i), ((BlockItem) item).getBlock());
            assertEquals("dravifen:" + ids.get(i), BuiltInRegistries.ITEM.getKey(item).toString());
            assertEquals("dravifen:" + ids.get(i), BuiltInRegistries.BLOCK.getKey(blocks.get(i)).toString());
        }
        assertEquals(UniformInt.of(5, 10), ((DropExperienceBlock) ModBlocks.MELORITE_ORE).xpRange());
        assertEquals(UniformInt.of(10, 15), ((DropExperienceBlock) ModBlocks.DEEPSLATE_MELORITE_ORE).xpRange());
    }

    @Test
    void meloriteTab() {
        Play.start();
        var tab = ModItemGroups.MELORITE_GROUP;
        assertEquals("Melorite", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().is(ModItems.MELORITE));
        List<ItemLike> order = List.of(ModItems.MELORITE, ModItems.RAW_MELORITE, ModItems.MELODY_LOOT_BAG, ModItems.KUROMI_LOOT_BAG,
                ModItems.FLAT_LOOT_BAG, ModItems.BAKU_LOOT_BAG, ModItems.SWEET_PIANO_LOOT_BAG, ModBlocks.MELORITE_BLOCK,
                ModBlocks.RAW_MELORITE_BLOCK, ModBlocks.MELORITE_ORE, ModBlocks.DEEPSLATE_MELORITE_ORE, ModItems.MELORITE_SWORD,
                ModItems.MELORITE_PICKAXE, ModItems.MELORITE_AXE, ModItems.MELORITE_SHOVEL, ModItems.MELORITE_HOE, ModItems.MELODY_HOOD,
                ModItems.MELODY_HELMET, ModItems.MELODY_CHESTPLATE, ModItems.MELODY_LEGGINGS, ModItems.MELODY_BOOTS,
                ModItems.MELODY_SPAWN_EGG, ModItems.KUROMI_SPAWN_EGG, ModItems.FLAT_SPAWN_EGG, ModItems.BAKU_SPAWN_EGG,
                ModItems.SWEET_PIANO_SPAWN_EGG);
        // The lists are compared in full, so any added, missing or reordered tab entry fails.
        assertEquals(order.stream().map(ItemLike::asItem).toList(), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void orePlacements() throws IOException {
        Play.start();
        // Only additions in the dravifen namespace count, and they must be exactly these two
        // placed features in this order.
        var added = BiomeModifications.additions().stream().filter(a -> a.key().identifier().getNamespace().equals("dravifen")).toList();
        assertEquals(List.of("melorite_ore_placed", "melorite_ore_upper_placed"), added.stream().map(a -> a.key().identifier().getPath()).toList());
        for (var addition : added) {
            assertEquals(GenerationStep.Decoration.UNDERGROUND_ORES, addition.step());
            assertTrue(addition.selector().test(() -> true) && !addition.selector().test(() -> false));
            String placed = read("placed_feature/" + addition.key().identifier().getPath());
            // The DOTALL regex replaces the whole JSON with the name after "feature": "dravifen:.
            // This leads from the placed feature to its configured feature file, which must list
            // both ore blocks. Without a match the text stays whole, and the next read finds no
            // such resource.
            String feature = placed.replaceAll("(?s).*\"feature\"\\s*:\\s*\"dravifen:([a-z_]+)\".*", "$1");
            String ore = read("configured_feature/" + feature);
            assertTrue(ore.contains("\"dravifen:melorite_ore\"") && ore.contains("\"dravifen:deepslate_melorite_ore\""), feature);
        }
    }

    private static String read(String path) throws IOException {
        // Loads a worldgen JSON from the classpath under /data/dravifen/worldgen as UTF-8, and
        // try-with-resources closes the stream. A missing file gives a null stream, which fails at
        // readAllBytes.
        try (InputStream in = ItemsAndBlocksTest.class.getResourceAsStream("/data/dravifen/worldgen/" + path + ".json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
