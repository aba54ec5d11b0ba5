/*
 * Drives the companion menu screens and entity renderers on a client started together with the
 * host by Play.start(), which each test calls first. Screens open from a server command, from an
 * owner's interaction, or from an OpenMelodyMenuPayload delivered directly. Helpers then click
 * widgets by their index among the open screen's children and advance the screen's own tick.
 * Play.draw() returns the drawn texts and image for the checks. Renderer tests create a fresh
 * renderer for each pose through EntityRendererRegistry, keep it in the shared field last, and
 * read ModelPart fields of its model by reflection.
 */
package dravifen.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import dravifen.Play;
import dravifen.entity.MelodyEntity;
import dravifen.network.OpenMelodyMenuPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/** The companion screens and renderers, on the client the host starts with the mod. */
class ClientTest {
    static List<Play.Companion> companions() {
        return Play.COMPANIONS;
    }

    /**
     * Indices follow the children() order of the currently open screen. The tests click 0 to 2 as
     * tabs, and what 3 onward do depends on the tab shown. A child that is not a button throws
     * ClassCastException, and with no screen open the null screen throws.
     */
    static AbstractButton button(int widget) {
        return (AbstractButton) Minecraft.getInstance().screen.children().get(widget);
    }

    /**
     * Advances only the screen's own tick, not the server's, and that is the clock the typewriter
     * and reply checks count.
     */
    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) Minecraft.getInstance().screen.tick();
    }

    /** Opens Melody's screen from a menu payload as the client receives it. */
    static void open(int xp, int needed, int progress, int target, String opening, String prompt, String choices, String responses) {
        Play.start();
        ClientPlayNetworking.deliver(new OpenMelodyMenuPayload(9, false, 2, xp, needed, "Bake", "Bake bread.",
                progress, target, progress >= target, opening, prompt + "\u001E" + choices + "\u001E" + responses));
    }

    @Test
    void payloadOpensScreenAndButtonsSendCommands() {
        MinecraftServer server = Play.start();
        var melody = Play.tamed(server, Play.COMPANIONS.get(0));
        server.performCommand(server.player, "melody_menu chat " + melody.getId()); // starts a quest, reopens the menu
        List<String> sent = new ArrayList<>();
        // From here every command a button sends is appended to sent instead of reaching the
        // server, so the final list shows exactly what the clicks produced. Tab clicks add nothing
        // to it.
        Minecraft.getInstance().setConnection(new ClientPacketListener(sent::add));
        assertEquals(melody.getConversationChoices(server.player).split("\u001F")[0], button(3).getMessage().getString());
        // Widget 1 switches to the friendship tab, which shows XP as "xp / needed".
        button(1).onClick();
        assertTrue(Play.draw().texts.contains(melody.getFriendshipXp() + " / " + melody.getFriendshipXpNeeded()));
        // The Sit/Follow label flips right after the click even though the connection only records
        // the command.
        assertEquals("Follow", button(4).getMessage().getString());
        button(4).onClick();
        assertEquals("Sit", button(4).getMessage().getString());
        // Widget 2 is the quests tab, showing the quest title and "progress / target".
        button(2).onClick();
        List<String> texts = Play.draw().texts;
        assertTrue(texts.contains(melody.getQuestTitle()));
        assertTrue(texts.contains(melody.getQuestProgress() + " / " + melody.getQuestTarget()));
        // Per the expected list below, widget 3 here sends quest and widget 6 sends gift, and back
        // on tab 0 widget 3 sends chat_1.
        button(3).onClick();
        button(6).onClick();
        button(0).onClick();
        button(3).onClick();
        // Each command ends with a space and the entity id, for example "melody_menu sit 42" for
        // id 42.
        String id = " " + melody.getId();
        assertEquals(List.of("melody_menu sit" + id, "melody_menu quest" + id, "melody_menu gift" + id, "melody_menu chat_1" + id), sent);
    }

    @ParameterizedTest
    @MethodSource("companions")
    void eachScreenDrawsAndSaves(Play.Companion c) throws Exception {
        MinecraftServer server = Play.start();
        // A main-hand interaction by the owner opens the companion's screen.
        server.player.interactOn(Play.tamed(server, c), InteractionHand.MAIN_HAND);
        // Tabs 0 to 2 in turn; 60 screen ticks let text animations advance before each draw.
        for (int tab = 0; tab < 3; tab++) {
            button(tab).onClick();
            tick(60);
            Play.Canvas canvas = Play.draw();
            // The first drawn text must contain the companion's name on every tab.
            assertTrue(canvas.texts.get(0).contains(c.name()), canvas.texts.get(0));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // ImageIO.write returns false when no PNG writer accepts the image, so this checks
            // that the captured image can be saved.
            assertTrue(ImageIO.write(canvas.getImage(), "png", png));
        }
    }

    /**
     * Searches the model's class and then each superclass for a ModelPart field whose name matches
     * ignoring case, so parts declared in a base model are found too. The first match in
     * subclass-first order wins, and setAccessible opens private fields. No match fails the test
     * with the part name.
     */
    static ModelPart part(LivingEntityRenderer<?, ?, ?> renderer, String name) throws Exception {
        for (Class<?> k = renderer.getModel().getClass(); k != null; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.getType() == ModelPart.class && f.getName().equalsIgnoreCase(name)) {
                    f.setAccessible(true);
                    return (ModelPart) f.get(renderer.getModel());
                }
            }
        }
        throw new AssertionError(name);
    }

    /**
     * getField sees only public fields, including inherited ones, so the render state must expose
     * sitting, attacking or flying publicly.
     */
    static boolean flag(Object state, String name) throws Exception {
        return state.getClass().getField(name).getBoolean(state);
    }

    /**
     * Written by pose and read through part(last, ...), so each part read reflects the most recent
     * pose call. Values needed after a later pose are copied into locals first.
     */
    static LivingEntityRenderer<?, ?, ?> last; // the renderer of the last pose

    /**
     * Raw types let one method handle every companion's entity type and renderer without matching
     * generic arguments.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object pose(LivingEntity entity) {
        LivingEntityRenderer renderer = (LivingEntityRenderer) EntityRendererRegistry.createRenderer((EntityType) entity.getType());
        last = renderer;
        return renderer.pose(entity, 0f);
    }

    @ParameterizedTest
    @MethodSource("companions")
    void rendererPosesSittingAndAttacking(Play.Companion c) throws Exception {
        MinecraftServer server = Play.start();
        var entity = Play.spawn(server, c.egg(), c.type());
        // Standing baseline: the freshly spawned, wild companion is not sitting, and its arm pitch
        // and torso height are kept for later comparison.
        assertFalse(flag(pose(entity), "sitting"));
        float arm = part(last, "leftArm").xRot, torso = part(last, "torso").y;
        Play.hold(server.player, c.tamingItem(), 1);
        server.player.interactOn(entity, InteractionHand.MAIN_HAND); // tamed, sits
        assertTrue(flag(pose(entity), "sitting"));
        // A larger torso y counts as lowered in the model's coordinates, and a smaller arm xRot
        // counts as moved.
        assertTrue(part(last, "torso").y > torso, "body lowered");
        assertTrue(part(last, "leftArm").xRot < arm, "arm moved");
        if (c.type() == MelodyEntity.class) return; // Melody's state and model have no attack pose
        // Stands it up again so the attack pose is checked without sitting.
        entity.toggleSittingFromMenu(server.player);
        var zombie = EntityType.ZOMBIE.create(server.level);
        server.level.addFreshEntity(zombie);
        // true means the hit landed, after which the next pose must report attacking and not
        // sitting.
        assertTrue(entity.doHurtTarget(server.level, zombie));
        Object state = pose(entity);
        assertTrue(flag(state, "attacking"));
        assertFalse(flag(state, "sitting"));
        // The attack must pitch the arm more than 0.3 below the standing angle.
        assertTrue(part(last, "leftArm").xRot < arm - 0.3f, "arm raised");
    }

    @Test
    void flyingBakuAndRidingKuromi() throws Exception {
        MinecraftServer server = Play.start();
        // Indices 3 and 1 are Baku and Kuromi. Both are tamed sitting, so the toggles set them
        // following, and 40 server ticks give Kuromi time to board.
        var baku = Play.tamed(server, Play.COMPANIONS.get(3));
        var kuromi = Play.tamed(server, Play.COMPANIONS.get(1));
        baku.toggleSittingFromMenu(server.player);
        kuromi.toggleSittingFromMenu(server.player);
        server.tick(40);
        assertTrue(flag(pose(baku), "flying"));
        // While flying, the torso is pitched to about PI/2, within 0.05.
        assertEquals(Math.PI / 2, part(last, "torso").xRot, 0.05);
        // Kuromi riding Baku reports the sitting pose.
        assertTrue(flag(pose(kuromi), "sitting"));
    }

    @Test
    void choicesFallBackToThree() {
        // Each row holds the choices and the expected label of widget 3. Fewer than three choices
        // fall back to a default first label, a blank first choice out of three is replaced by
        // "Reply", and with four choices the first is used as given.
        String[][] cases = {{"A\u001FB", "Be Gentle"}, {"", "Be Gentle"}, {" \u001FB\u001FC", "Reply"}, {"X\u001FY\u001FZ\u001FW", "X"}};
        for (String[] c : cases) {
            open(0, 100, 0, 0, "Hi", "Hello", c[0], "R1\u001FR2\u001FR3");
            assertEquals(c[1], button(3).getMessage().getString(), c[0]);
        }
        // The last opening had choices X, Y, Z and W; clicking the first shows the first response
        // after 10 ticks.
        button(3).onClick();
        tick(10);
        assertTrue(Play.draw().texts.contains("R1"));
        // Three choices but only two responses: the click shows a fixed default line instead.
        open(0, 100, 0, 0, "Hi", "Hello", "A\u001FB\u001FC", "R1\u001FR2");
        button(3).onClick();
        tick(40);
        assertTrue(Play.draw().texts.contains("Melody smiles. She likes how gentle you are."));
    }

    @Test
    void questLineFormatting() {
        // Worked case: the prompt is trimmed, {quest} becomes Bake and {progress} becomes 2, and a
        // target of 0 is shown as 1. {mood} and {x} vanish along with the spaces before the
        // following comma and exclamation mark.
        open(0, 100, 2, 0, "Hi", "  Help with {quest}: {progress} of {target} {mood} , ok {x}!  ", "", "");
        assertTrue(Play.draw().texts.contains("Help with Bake: 2 of 1, ok!"));
    }

    static final int BAR_LEFT = 192, FRIENDSHIP_Y = 204, QUEST_Y = 232; // content column and bar rows in a 640x360 window
    static final int ACCENT = 0xFFE6A5C8, BACKGROUND = 0xFFEAD2DD, READY = 0xFFB9F873; // Melody's theme

    /**
     * Reads the pixel dx to the right of the bar's left edge on row y.
     */
    static int pixel(Play.Canvas canvas, int dx, int y) {
        return canvas.getImage().getRGB(BAR_LEFT + dx, y);
    }

    @Test
    void barsClamp() {
        // 30 of 120 is a quarter, so the fill ends between dx 61 and 63.
        open(30, 120, 0, 3, "Hi", "Hello", "", "");
        button(1).onClick();
        Play.Canvas canvas = Play.draw();
        assertEquals(ACCENT, pixel(canvas, 61, FRIENDSHIP_Y));
        assertEquals(BACKGROUND, pixel(canvas, 63, FRIENDSHIP_Y));
        // 500 of 100 and quest 7 of 3 are clamped to full bars: dx 247 is filled and dx 252 lies
        // past the bar's end. The ready quest bar uses READY.
        open(500, 100, 7, 3, "Hi", "Hello", "", "");
        button(1).onClick();
        canvas = Play.draw();
        assertEquals(ACCENT, pixel(canvas, 247, FRIENDSHIP_Y));
        assertNotEquals(ACCENT, pixel(canvas, 252, FRIENDSHIP_Y));
        button(2).onClick();
        canvas = Play.draw();
        assertEquals(READY, pixel(canvas, 247, QUEST_Y));
        assertNotEquals(READY, pixel(canvas, 252, QUEST_Y));
        // A needed value of 0 draws a full friendship bar, and a quest target of 0 is shown as "0
        // / 1" with an empty bar.
        open(5, 0, 0, 0, "Hi", "Hello", "", "");
        button(1).onClick();
        assertEquals(ACCENT, pixel(Play.draw(), 247, FRIENDSHIP_Y));
        button(2).onClick();
        canvas = Play.draw();
        assertEquals(BACKGROUND, pixel(canvas, 1, QUEST_Y));
        assertTrue(canvas.texts.contains("0 / 1"));
    }

    @Test
    void typewriter() {
        open(0, 100, 0, 0, "Abcdefgh............xy", "Hello", "", "");
        var played = Minecraft.getInstance().getSoundManager().getPlayedSounds();
        // Sounds from the opening are cleared so only typewriter blips count. A tick is recorded
        // when the played list grew during it, so several sounds in one tick count once.
        played.clear();
        List<Integer> blips = new ArrayList<>();
        for (int t = 1; t <= 15; t++) {
            tick(1);
            if (t == 2) assertTrue(Play.draw().texts.contains("Abcde"));
            if (played.size() > blips.size()) blips.add(t);
        }
        // For this text only ticks 1, 4 and 10 play a sound, and the first sound's pitch is 1.75.
        assertEquals(List.of(1, 4, 10), blips);
        assertEquals(1.75f, played.get(0).getPitch());
    }
}
