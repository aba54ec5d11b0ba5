package dravifen;

import dravifen.item.ModItems;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerPlayer;

/**
 * Hook point for event handlers.
 */
public class DraviFenEvents {
    /**
     * Registers the end-of-tick check that revokes Melody armor flight once no piece is worn; the
     * pieces' own inventory ticks stop as soon as none is carried, so they cannot do it alone.
     */
    public static void register() {
        DraviFen.LOGGER.info("Registering Mod Events for " + DraviFen.MOD_ID);
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            for (ServerPlayer player : world.players()) {
                // Creative players and spectators keep their flight. Requiring mayfly means
                // abilities are only resent to players who can still fly.
                if (
                    !ModItems.isWearingMelodyArmor(player) &&
                    !player.getAbilities().instabuild &&
                    !player.isSpectator() &&
                    player.getAbilities().mayfly
                ) {
                    player.getAbilities().flying = false;
                    player.getAbilities().mayfly = false;
                    // Pushes the changed abilities to the player's client.
                    player.onUpdateAbilities();
                }
            }
        });
    }
}
