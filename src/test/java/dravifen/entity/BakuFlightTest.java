/*
 * Server-side checks that a following Kuromi boards a following Baku of the same owner, that Baku
 * flies and fights while carrying her, and how she gets off. Each test starts its own host.
 * following() tames a companion and toggles it to follow, and boarding is given 35 server ticks.
 * Targets are set directly, and entity events are cleared every tick so each attack is tied to the
 * tick it landed on.
 */
package dravifen.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import dravifen.Play;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class BakuFlightTest {
    /**
     * Indices into Play.COMPANIONS, matching the ones the client tests use for Kuromi and Baku.
     */
    private static final Play.Companion KUROMI = Play.COMPANIONS.get(1);
    private static final Play.Companion BAKU = Play.COMPANIONS.get(3);

    /** Tamed (which sits it), then set to follow with its menu's Sit/Follow button. */
    private static <T extends AbstractSanrioCompanionEntity> T following(MinecraftServer server, Play.Companion companion) {
        @SuppressWarnings("unchecked")
        T entity = (T) Play.tamed(server, companion);
        // The sit action toggles, so on a freshly tamed, sitting companion it sets following.
        server.performCommand(server.player, companion.command() + " sit " + entity.getId());
        return entity;
    }

    private static Zombie zombie(MinecraftServer server, double x, double y, double z) {
        Zombie zombie = EntityType.ZOMBIE.create(server.level);
        // Positioned before being added, so it enters the level at that spot.
        zombie.setPos(x, y, z);
        server.level.addFreshEntity(zombie);
        return zombie;
    }

    @Test
    void fliesFightsAndDropsKuromi() {
        MinecraftServer server = Play.start();
        BakuEntity baku = following(server, BAKU);
        KuromiEntity kuromi = following(server, KUROMI);
        server.tick(35);
        assertSame(baku, kuromi.getVehicle());
        double startY = baku.getY();
        for (int i = 0; i < 10; i++) {
            server.tick(1);
            // While carrying, Baku has gravity off on every tick. Kuromi sits exactly 0.66 above
            // Baku on the same x and z, compared by Double equality with no tolerance.
            assertTrue(baku.isNoGravity());
            assertEquals(List.of(baku.getX(), baku.getY() + 0.66, baku.getZ()), List.of(kuromi.getX(), kuromi.getY(), kuromi.getZ()));
        }
        // Baku ends the ten ticks higher than it started.
        assertTrue(baku.getY() > startY);

        Zombie zombie = zombie(server, baku.getX() + 1, baku.getY(), baku.getZ());
        // Only Baku gets the target, yet both land a hit, so Kuromi attacks the same zombie.
        baku.setTarget(zombie);
        List<String> hits = new ArrayList<>();
        for (int t = 1; t <= 30; t++) {
            server.level.entityEvents.clear();
            server.tick(1);
            for (var event : server.level.entityEvents) {
                // Event 61 is the one combatAndCare expects after a landed attack. Each hit is
                // labelled with its tick and attacker.
                if (event.event() == 61) {
                    hits.add(t + (event.entity() == baku ? " Baku" : event.entity() == kuromi ? " Kuromi" : " ?"));
                }
            }
        }
        // 12 + 9 damage: the second hit kills the zombie.
        assertTrue(hits.equals(List.of("1 Kuromi", "13 Baku")) || hits.equals(List.of("1 Baku", "13 Kuromi")), hits.toString());
        assertFalse(zombie.isAlive());

        // A sneaking player who is not the owner leaves the rider in place.
        ServerPlayer other = server.addPlayer();
        other.setShiftKeyDown(true);
        other.interactOn(baku, InteractionHand.MAIN_HAND);
        server.player.interactOn(baku, InteractionHand.MAIN_HAND); // not sneaking: the menu
        assertSame(baku, kuromi.getVehicle());
        // The owner's sneaking click drops Kuromi, turns gravity back on and shows the overlay
        // line.
        server.player.setShiftKeyDown(true);
        server.player.interactOn(baku, InteractionHand.MAIN_HAND);
        assertFalse(kuromi.isPassenger());
        assertFalse(baku.isNoGravity());
        assertEquals("Kuromi hops off Baku.", Play.lastOverlay(server.player));
        // Kuromi is not back after 119 ticks but boards within the next 35, so reboarding waits a
        // while after a drop.
        server.tick(119);
        assertFalse(kuromi.isPassenger());
        server.tick(35);
        assertSame(baku, kuromi.getVehicle());
    }

    @Test
    void onlyAFollowingKuromiOfTheOwnerBoards() {
        MinecraftServer server = Play.start();
        ServerPlayer other = server.addPlayer();
        // Baku stays sitting here, so nothing boards it at first.
        BakuEntity baku = (BakuEntity) Play.tamed(server, BAKU); // sitting
        KuromiEntity mine = following(server, KUROMI);
        Play.spawn(server, KUROMI.egg(), KuromiEntity.class); // wild
        KuromiEntity theirs = Play.spawn(server, KUROMI.egg(), KuromiEntity.class);
        // The other player tames their own Kuromi with a spider eye and sets it following, so
        // ownership is the only difference from mine.
        Play.hold(other, Items.SPIDER_EYE, 1);
        other.interactOn(theirs, InteractionHand.MAIN_HAND);
        server.performCommand(other, "kuromi_menu sit " + theirs.getId());
        assertFalse(theirs.isOrderedToSit());
        // Even a zombie's startRiding call onto Baku is refused.
        assertFalse(zombie(server, baku.getX(), baku.getY(), baku.getZ()).startRiding(baku, true, true));
        server.tick(35);
        assertTrue(baku.getPassengers().isEmpty(), "Baku sitting");

        // Now Baku follows but mine sits, so no Kuromi qualifies.
        server.performCommand(server.player, "kuromi_menu sit " + mine.getId());
        server.performCommand(server.player, "baku_menu sit " + baku.getId());
        server.tick(35);
        assertTrue(baku.getPassengers().isEmpty(), "Kuromi sitting, wild, or another's");

        server.performCommand(server.player, "kuromi_menu sit " + mine.getId());
        server.tick(35);
        assertEquals(List.of(mine), baku.getPassengers());
        // A Baku already carrying mine refuses the other owner's Kuromi, and a second following
        // Baku does not take her over.
        assertFalse(theirs.startRiding(baku, true, true));
        BakuEntity second = following(server, BAKU);
        server.tick(35);
        assertSame(baku, mine.getVehicle());
        assertTrue(second.getPassengers().isEmpty());

        // Setting Baku to sit drops Kuromi with the same line as the sneaking click.
        server.performCommand(server.player, "baku_menu sit " + baku.getId());
        assertFalse(mine.isPassenger());
        assertEquals("Kuromi hops off Baku.", Play.lastOverlay(server.player));
    }

    @Test
    void dropsPlayersItselfAndFarTargets() {
        MinecraftServer server = Play.start();
        BakuEntity baku = following(server, BAKU);
        KuromiEntity kuromi = following(server, KUROMI);
        server.tick(35);
        ServerPlayer other = server.addPlayer();
        other.setPos(baku.getX() + 1, baku.getY(), baku.getZ());
        Zombie far = zombie(server, baku.getX() + 42, baku.getY(), baku.getZ());
        // Players, either companion itself, and a zombie 42 blocks away are each dropped as a
        // target by both within one tick.
        for (LivingEntity target : List.of(server.player, other, baku, kuromi, far)) {
            baku.setTarget(target);
            kuromi.setTarget(target);
            server.tick(1);
            assertNull(baku.getTarget(), target.toString());
            assertNull(kuromi.getTarget(), target.toString());
        }
        // A zombie 38 blocks away is kept, and a target set on Kuromi is copied to Baku.
        Zombie near = zombie(server, baku.getX() + 38, baku.getY(), baku.getZ());
        kuromi.setTarget(near);
        server.tick(1);
        assertSame(near, baku.getTarget());
    }
}
