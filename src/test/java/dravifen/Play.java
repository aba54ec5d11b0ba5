/*
 * Drives the host as a player would. Most helpers act on server.player's main hand, so each one
 * replaces what the player held before. Companion ties each companion to its spawn egg, class,
 * taming item, menu command and refusal name, and the tests index COMPANIONS by position. Canvas
 * records every string drawn while still drawing it, so a test can render the open screen with
 * draw and assert on its text.
 */
package dravifen;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import dravifen.entity.AbstractSanrioCompanionEntity;
import dravifen.entity.BakuEntity;
import dravifen.entity.FlatEntity;
import dravifen.entity.KuromiEntity;
import dravifen.entity.MelodyEntity;
import dravifen.entity.SweetPianoEntity;
import dravifen.item.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

/**
 * Plays the mod as a player would, on a host started as Fabric starts it (a fresh level and player
 * each time).
 */
public final class Play {
    /** The five companions: spawn egg, class, a taming item, the menu command and the name its refusals use. */
    public record Companion(Item egg, Class<? extends AbstractSanrioCompanionEntity> type, Item tamingItem, String command, String name) {
        @Override
        public String toString() {
            // Parameterized tests use this to name each run after the companion.
            return name;
        }
    }

    /**
     * Order matters: the tests take the first four entries and index stats by position. Sweet
     * Piano's refusal name is Piano.
     */
    public static final List<Companion> COMPANIONS = List.of(
            new Companion(ModItems.MELODY_SPAWN_EGG, MelodyEntity.class, Items.PINK_TULIP, "melody_menu", "Melody"),
            new Companion(ModItems.KUROMI_SPAWN_EGG, KuromiEntity.class, Items.SPIDER_EYE, "kuromi_menu", "Kuromi"),
            new Companion(ModItems.FLAT_SPAWN_EGG, FlatEntity.class, Items.COOKIE, "flat_menu", "Flat"),
            new Companion(ModItems.BAKU_SPAWN_EGG, BakuEntity.class, Items.BAKED_POTATO, "baku_menu", "Baku"),
            new Companion(ModItems.SWEET_PIANO_SPAWN_EGG, SweetPianoEntity.class, Items.SUGAR, "sweet_piano_menu", "Piano"));

    /** Draws onto an image and keeps the text drawn. */
    public static class Canvas extends GuiGraphicsExtractor {
        /**
         * Strings in the order they were drawn, from both text overloads.
         */
        public final List<String> texts = new ArrayList<>();

        Canvas() {
            // A fixed 640 by 360 image, whatever the screen's own size.
            super(new BufferedImage(640, 360, BufferedImage.TYPE_INT_ARGB));
        }

        @Override
        public void text(Font font, Component text, int x, int y, int argb, boolean shadow) {
            texts.add(text.getString());
            // The text is still drawn after being recorded.
            super.text(font, text, x, y, argb, shadow);
        }

        @Override
        public void text(Font font, FormattedCharSequence text, int x, int y, int argb, boolean shadow) {
            texts.add(text.getString());
            super.text(font, text, x, y, argb, shadow);
        }
    }

    /** Draws the open screen. */
    public static Canvas draw() {
        Canvas canvas = new Canvas();
        // Uses mouse position 0,0 and partial tick 0, and throws if no screen is open.
        Minecraft.getInstance().screen.extractRenderState(canvas, 0, 0, 0f);
        return canvas;
    }

    private Play() {
    }

    public static MinecraftServer start() {
        return MinecraftServer.start();
    }

    public static void hold(Player player, ItemLike item, int count) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, count));
    }

    /** Uses the spawn egg from the main hand and returns what it spawned. */
    public static <T extends Entity> T spawn(MinecraftServer server, Item egg, Class<T> type) {
        hold(server.player, egg, 1);
        server.player.useItem(InteractionHand.MAIN_HAND);
        // reduce keeps the last match in the level's listing, so with several entities of that
        // type present it returns the last one listed. orElseThrow fails the test if none spawned.
        return server.level.getEntities().stream().filter(type::isInstance).map(type::cast).reduce((first, last) -> last).orElseThrow();
    }

    /** Spawns the companion and tames it with its taming item; the player's hand is empty after. */
    public static AbstractSanrioCompanionEntity tamed(MinecraftServer server, Companion companion) {
        AbstractSanrioCompanionEntity entity = spawn(server, companion.egg(), companion.type());
        hold(server.player, companion.tamingItem(), 1);
        // The result of the taming interaction is not checked here.
        server.player.interactOn(entity, InteractionHand.MAIN_HAND);
        // AIR with count 0 empties the hand, so later interactions are made with nothing held.
        hold(server.player, Items.AIR, 0);
        return entity;
    }

    public static List<String> overlay(Player player) {
        return player.getOverlayMessages().stream().map(Component::getString).toList();
    }

    public static String lastOverlay(Player player) {
        List<String> lines = overlay(player);
        // Returns null when no overlay has arrived, which fails an assertEquals against expected
        // text.
        return lines.isEmpty() ? null : lines.get(lines.size() - 1);
    }
}
