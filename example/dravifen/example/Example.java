/*
 * Scripts one session on a started server in which each step reads what the previous step left
 * behind: the Melody found in the level, the tame flag set by the tulip, and the screen the client
 * holds after the empty-handed interaction. A button is taken by its position on that screen.
 * After the click the screen is read again, ticked, and drawn into an image the size of the
 * screen.
 */
package dravifen.example;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import dravifen.entity.MelodyEntity;
import dravifen.item.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The host's part, played once: start the mod as Fabric would, spawn Melody from her egg, tame her with
 * a flower, open her menu, press the Chat tab's first choice, print what the player was told and save
 * the open screen as a PNG (first argument, default target/melody-screen.png).
 */
public class Example {
    public static void main(String[] args) throws IOException {
        MinecraftServer server = MinecraftServer.start();
        ServerPlayer player = server.player;

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MELODY_SPAWN_EGG));
        player.useItem(InteractionHand.MAIN_HAND);
        // Takes the first Melody in the level's entity listing. orElseThrow ends the run if the
        // egg spawned none.
        MelodyEntity melody = (MelodyEntity) server.level.getEntities().stream()
                .filter(entity -> entity instanceof MelodyEntity).findFirst().orElseThrow();
        System.out.println("Spawned Melody (entity " + melody.getId() + ") next to the player.");

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.PINK_TULIP));
        player.interactOn(melody, InteractionHand.MAIN_HAND);
        System.out.println("Gave Melody a pink tulip: tamed " + melody.isTame() + ", sitting " + melody.isOrderedToSit() + ".");

        // The hand is emptied so the second interaction is made with nothing held. If no screen
        // opens, screen is null and getClass throws.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        player.interactOn(melody, InteractionHand.MAIN_HAND);
        Screen screen = Minecraft.getInstance().screen;
        System.out.println("Right-clicked Melody: the client opened " + screen.getClass().getSimpleName() + ".");

        // Relies on the fourth child being the first Chat choice. Any other kind of child makes
        // the cast throw.
        AbstractButton firstChoice = (AbstractButton) screen.children().get(3);
        System.out.println("Pressing \"" + firstChoice.getMessage().getString() + "\" on the Chat tab.");
        firstChoice.onClick();
        for (Component line : player.getOverlayMessages()) {
            System.out.println("Player was told: " + line.getString());
        }

        // Read again because the click may have replaced the open screen.
        screen = Minecraft.getInstance().screen;
        for (int tick = 0; tick < 60; tick++) {
            screen.tick();
        }
        BufferedImage image = new BufferedImage(screen.width, screen.height, BufferedImage.TYPE_INT_ARGB);
        screen.extractRenderState(new GuiGraphicsExtractor(image), 0, 0, 0.0F);
        File out = new File(args.length > 0 ? args[0] : "target/melody-screen.png");
        // getAbsoluteFile gives a bare name such as out.png a parent directory, which
        // getParentFile would otherwise return as null.
        out.getAbsoluteFile().getParentFile().mkdirs();
        ImageIO.write(image, "png", out);
        System.out.println("Saved the open screen to " + out.getPath());
    }
}
