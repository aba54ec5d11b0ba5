/*
 * Runs each refusal of the shared menu handler in order on one tamed companion, then one accepted
 * sit command that stands it up.
 */
package dravifen;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/** The menu commands of Melody, Kuromi, Flat and Baku (Sweet Piano has her own class). */
class MenuCommandsTest {
    /**
     * Relies on Sweet Piano being the last of the five in COMPANIONS.
     */
    static Stream<Play.Companion> four() {
        return Play.COMPANIONS.stream().limit(4);
    }

    @ParameterizedTest
    @MethodSource("four")
    void refusals(Play.Companion c) {
        MinecraftServer server = Play.start();
        ServerPlayer owner = server.player;
        ServerPlayer other = server.addPlayer();
        var entity = Play.tamed(server, c);
        String sit = c.command() + " sit ";
        // The owner's own id names a player, not a companion, so the type check refuses it.
        assertEquals(0, server.performCommand(owner, sit + owner.getId()));
        assertEquals("That " + c.name() + " menu is no longer valid.", Play.lastOverlay(owner));
        assertEquals(0, server.performCommand(other, sit + entity.getId()));
        assertEquals("Only " + c.name() + "'s owner can use that menu.", Play.lastOverlay(other));
        entity.setPos(owner.getX() + 8.1, owner.getY(), owner.getZ());
        assertEquals(0, server.performCommand(owner, sit + entity.getId()));
        assertEquals("Move closer to " + c.name() + " to use that menu.", Play.lastOverlay(owner));
        int told = owner.getOverlayMessages().size();
        // Missing, non-integer and decimal ids fail parsing before handle runs. Each adds a system
        // message and no overlay, and the companion stays seated.
        for (String line : List.of(c.command() + " sit", sit + "x", sit + "1.5")) {
            assertEquals(0, server.performCommand(owner, line), line);
        }
        assertEquals(3, owner.getSystemMessages().size());
        assertEquals(told, owner.getOverlayMessages().size());
        assertTrue(entity.isOrderedToSit());
        // At exactly 8 blocks the strict distance check passes, and the sit toggle stands the
        // companion up.
        entity.setPos(owner.getX() + 8, owner.getY(), owner.getZ());
        assertEquals(1, server.performCommand(owner, sit + entity.getId()));
        assertFalse(entity.isOrderedToSit());
    }
}
