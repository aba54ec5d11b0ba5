/*
 * Plays every companion in Play.COMPANIONS through a freshly started host: spawning from its egg,
 * taming, using its menu, quests of each type, friendship levels, saving and loading, combat and
 * care. Menu actions reach the entity either through screen buttons pressed by index or through
 * the same command strings sent with cmd. Results are read from entity state, the owner's
 * inventory and overlay lines. The helpers quest, ready and totalXp reach into entity state so a
 * test can pick a quest, make it completable and measure XP across level-ups.
 */
package dravifen.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

import dravifen.Play;
import dravifen.Play.Companion;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level.EntityEvent;

/** Each companion's jobs (spawning, taming, menus and their buttons, quests, friendship, saving, combat and care), played through the host as a player would. */
class CompanionJobsTest {
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    static final AbstractSanrioCompanionEntity.QuestType NONE = AbstractSanrioCompanionEntity.QuestType.NONE;

    static List<Companion> companions() {
        return Play.COMPANIONS;
    }

    /**
     * Builds the same "<command> <action> <id>" string the screen buttons send and runs it as the
     * main player. The actions used here are chat, sit, gift and quest.
     */
    static void cmd(MinecraftServer s, Companion c, AbstractSanrioCompanionEntity e, String action) {
        s.performCommand(s.player, c.command() + " " + action + " " + e.getId());
    }

    /**
     * Null when no screen is open, which ownerClickOpensOwnScreen relies on.
     */
    static Screen screen() {
        return Minecraft.getInstance().screen;
    }

    static void press(int widget) {
        ((AbstractButton) screen().children().get(widget)).onClick();
    }

    static String label(int widget) {
        return ((AbstractButton) screen().children().get(widget)).getMessage().getString();
    }

    /** Starts quest k of questDefinitions() (collection, hunt, chat, gift, companionship or Piano's hay bale): the pick is random, so set it in the save, then chat. */
    static void quest(MinecraftServer s, AbstractSanrioCompanionEntity e, int k) {
        // The index is written into a save of the entity and loaded back before chatting. The key
        // uses savePrefix(), as in SweetPianoActiveQuestIndex.
        CompoundTag tag = new CompoundTag();
        e.saveWithoutId(tag);
        tag.putInt(e.savePrefix() + "ActiveQuestIndex", k);
        e.load(tag);
        e.sendChatMessage(s.player);
    }

    static Item item(AbstractSanrioCompanionEntity e) {
        // Looks through every quest definition's items for the one whose display name equals
        // questItem; if none matches, orElseThrow fails the test.
        return Stream.of(e.questDefinitions()).flatMap(q -> Stream.of(q.items()))
                .filter(i -> i.displayName().equals(e.questItem)).findFirst().orElseThrow().item().asItem();
    }

    /** Makes the active quest ready: the collection stack in hand, else the counter at its target. */
    static void ready(ServerPlayer p, AbstractSanrioCompanionEntity e) {
        // A collection quest is met by a full stack in hand rather than by progress, so the stack
        // is given and questProgress is left alone.
        if (e.questType == AbstractSanrioCompanionEntity.QuestType.COLLECTION) {
            Play.hold(p, item(e), e.questTarget);
        } else {
            e.questProgress = e.questTarget;
        }
    }

    /** All friendship XP earned so far. */
    static int totalXp(AbstractSanrioCompanionEntity e) {
        // Reaching level L+1 from L costs 30 + 10·L, so the costs of the levels below the current
        // one are added back. At level 3 with 5 XP the total is 5 + 40 + 50 = 95.
        int sum = e.getFriendshipXp();
        for (int level = 1; level < e.getFriendshipLevel(); level++) {
            sum += 30 + 10 * level;
        }
        return sum;
    }

    static int items(ServerPlayer p) {
        // Counts items in every slot, so a reward is seen without knowing what it is.
        int n = 0;
        for (int i = 0; i < p.getInventory().getContainerSize(); i++) {
            n += p.getInventory().getItem(i).getCount();
        }
        return n;
    }

    static Zombie zombie(MinecraftServer s, AbstractSanrioCompanionEntity e) {
        Zombie z = EntityType.ZOMBIE.create(s.level);
        // One block east of the companion, close enough for the attacks in these tests to land.
        z.setPos(e.getX() + 1, e.getY(), e.getZ());
        s.level.addFreshEntity(z);
        return z;
    }

    @ParameterizedTest
    @MethodSource("companions")
    void eggSpawnsNextToPlayer(Companion c) {
        MinecraftServer s = Play.start();
        AbstractSanrioCompanionEntity e = Play.spawn(s, c.egg(), c.type());
        assertSame(e, s.level.getEntity(e.getId()));
        // The egg places the new, untamed companion within 2 blocks of the player.
        assertTrue(e.distanceTo(s.player) <= 2.0F);
        assertFalse(e.isTame());
    }

    @ParameterizedTest
    @MethodSource("companions")
    void tamingItemTamesAtOnce(Companion c) {
        MinecraftServer s = Play.start();
        ServerPlayer p = s.player;
        AbstractSanrioCompanionEntity e = Play.spawn(s, c.egg(), c.type());
        // A bone tames no companion, so nothing changes.
        Play.hold(p, Items.BONE, 1);
        p.interactOn(e, MAIN);
        assertFalse(e.isTame());
        Play.hold(p, c.tamingItem(), 2);
        p.interactOn(e, MAIN);
        // One taming item tames at once: the companion is owned, ordered to sit and posed sitting.
        // The only entity event is byte 7, and one of the two items is used.
        assertTrue(e.isOwnedBy(p) && e.isOrderedToSit() && e.isInSittingPose());
        assertEquals(List.of(new EntityEvent(e, (byte) 7)), s.level.entityEvents);
        assertEquals(1, p.getMainHandItem().getCount());

        AbstractSanrioCompanionEntity second = Play.spawn(s, c.egg(), c.type());
        // With instabuild on, taming uses no item and the stack stays at 2.
        p.getAbilities().instabuild = true;
        Play.hold(p, c.tamingItem(), 2);
        p.interactOn(second, MAIN);
        assertTrue(second.isOwnedBy(p));
        assertEquals(2, p.getMainHandItem().getCount());
    }

    @ParameterizedTest
    @MethodSource("companions")
    void ownerClickOpensOwnScreen(Companion c) {
        MinecraftServer s = Play.start();
        AbstractSanrioCompanionEntity e = Play.tamed(s, c);
        // Chat starts a quest, so the quests tab has one to show.
        cmd(s, c, e, "chat");
        Minecraft.getInstance().setScreen(null);
        // An off-hand interaction opens nothing.
        s.player.interactOn(e, InteractionHand.OFF_HAND);
        assertNull(screen());
        s.player.interactOn(e, MAIN);
        // The screen class name follows from the entity class, so KuromiEntity gives
        // KuromiInteractionScreen.
        assertEquals(c.type().getSimpleName().replace("Entity", "InteractionScreen"), screen().getClass().getSimpleName());
        assertEquals(e.primaryChatChoice(), label(3));
        press(1);
        List<String> shown = Play.draw().texts;
        // Friendship levels are shown out of 15.
        assertTrue(shown.contains("Lv. " + e.getFriendshipLevel() + " / 15"), shown::toString);
        assertTrue(shown.contains(e.getFriendshipXp() + " / " + e.getFriendshipXpNeeded()), shown::toString);
        assertEquals("Follow", label(4));
        press(2);
        shown = Play.draw().texts;
        assertTrue(shown.containsAll(List.of(e.getQuestTitle(), "0 / " + e.getQuestTarget())), shown::toString);

        // A companion tamed by another player opens no screen for this one.
        ServerPlayer other = s.addPlayer();
        AbstractSanrioCompanionEntity theirs = Play.spawn(s, c.egg(), c.type());
        Play.hold(other, c.tamingItem(), 1);
        other.interactOn(theirs, MAIN);
        Minecraft.getInstance().setScreen(null);
        s.player.interactOn(theirs, MAIN);
        assertNull(screen());
    }

    @ParameterizedTest
    @MethodSource("companions")
    void screenButtonsRunOnServer(Companion c) {
        MinecraftServer s = Play.start();
        ServerPlayer p = s.player;
        AbstractSanrioCompanionEntity e = Play.tamed(s, c);
        // No connection is replaced here, so button presses run their commands on the server.
        p.interactOn(e, MAIN);
        press(3); // Chat tab, first choice
        assertNotEquals(NONE, e.questType);
        assertEquals(e.firstQuestStartedLine(), Play.lastOverlay(p));

        press(4); // Gift
        assertEquals(e.emptyGiftLine(), Play.lastOverlay(p));
        // Health is lowered first so the gift's healing shows. Two bones are held so one remains
        // after the gift.
        e.setHealth(10.0F);
        Play.hold(p, Items.BONE, 2);
        AbstractSanrioCompanionEntity.GiftReaction reaction = e.getGiftReaction(p.getMainHandItem());
        // XP is compared as a total, which stays correct even if the gift crosses a level.
        int xp = totalXp(e);
        press(4);
        assertEquals(reaction.message(), Play.lastOverlay(p));
        assertEquals(10.0F + reaction.healing(), e.getHealth());
        assertEquals(xp + reaction.friendshipXp(), totalXp(e));
        assertEquals(1, p.getMainHandItem().getCount());

        press(1); // Friendship tab: Follow, then Sit
        // A tamed companion starts sitting, so the first press sets it following and the second
        // sits it again.
        press(4);
        assertFalse(e.isOrderedToSit());
        assertEquals(e.followLine(), Play.lastOverlay(p));
        press(4);
        assertTrue(e.isOrderedToSit());
        assertEquals(e.sitLine(), Play.lastOverlay(p));

        press(2); // Quests tab: Turn In
        // With a bone in hand and no progress, turning in is refused.
        Play.hold(p, Items.BONE, 1);
        press(3);
        assertEquals(e.notReadyLine(), Play.lastOverlay(p));
        ready(p, e);
        // A collection turn-in takes the stack, so it is subtracted first; the count must still
        // grow, so the reward adds items.
        int before = items(p) - (e.questType == AbstractSanrioCompanionEntity.QuestType.COLLECTION ? e.questTarget : 0);
        // Completing a chat quest gives 36 XP, any other type 28.
        xp = totalXp(e) + (e.questType == AbstractSanrioCompanionEntity.QuestType.CHAT ? 36 : 28);
        press(3);
        // The completion line only needs to be part of the overlay text.
        assertTrue(Play.overlay(p).contains(e.questCompleteLine()));
        assertTrue(items(p) > before);
        assertEquals(xp, totalXp(e));
        assertEquals(NONE, e.questType);
        assertEquals(1, e.completedQuestCount);
    }

    @ParameterizedTest
    @MethodSource("companions")
    void questTypesProgressByRule(Companion c) {
        // Indices 0 to 4 cover five quest definitions. Each gets a fresh host, and the switch
        // checks the rule for whichever type was started.
        for (int k = 0; k < 5; k++) {
            MinecraftServer s = Play.start();
            ServerPlayer p = s.player;
            p.getInventory().setSelectedSlot(8); // rewards land in slots 0.. and leave the hand alone
            AbstractSanrioCompanionEntity e = Play.tamed(s, c);
            quest(s, e, k);
            int target = e.questTarget;
            switch (e.questType) {
                case COLLECTION -> {
                    // One short of the target, the turn-in is refused and the stack stays in hand.
                    Play.hold(p, item(e), target - 1);
                    cmd(s, c, e, "quest");
                    assertEquals(target - 1, p.getMainHandItem().getCount());
                    Play.hold(p, item(e), target);
                }
                case HUNT -> {
                    Zombie z = zombie(s, e);
                    for (int i = 0; i < target; i++) {
                        assertEquals(i, e.getQuestProgress());
                        // The zombie is discarded before the first hit, so that hit misses and
                        // only hits on the fresh zombie count, one each.
                        z.discard();
                        e.doHurtTarget(s.level, z); // does not land
                        e.doHurtTarget(s.level, z = zombie(s, e));
                    }
                }
                case CHAT -> {
                    // target + 1 chats: progress climbs one per chat, and the last chat shows it
                    // stops at target.
                    for (int i = 0; i <= target; i++) {
                        assertEquals(i, e.getQuestProgress());
                        cmd(s, c, e, "chat");
                    }
                }
                case GIFT -> {
                    // A bone gift does not count, while each gift of the quest item counts one.
                    Play.hold(p, Items.BONE, 1);
                    cmd(s, c, e, "gift");
                    Play.hold(p, item(e), target);
                    for (int i = 0; i < target; i++) {
                        assertEquals(i, e.getQuestProgress());
                        cmd(s, c, e, "gift");
                    }
                }
                case COMPANIONSHIP -> {
                    // Following near the owner, one point takes 100 ticks: progress is 0 after 99
                    // ticks and 1 after 100.
                    cmd(s, c, e, "sit"); // follow
                    s.tick(99);
                    assertEquals(0, e.getQuestProgress());
                    s.tick(1);
                    assertEquals(1, e.getQuestProgress());
                    s.tick(60);
                    // The 60 ticks before sitting are not carried over, so after standing up again
                    // 99 ticks still give no second point.
                    cmd(s, c, e, "sit"); // sitting resets the timer
                    s.tick(1);
                    cmd(s, c, e, "sit");
                    s.tick(99);
                    assertEquals(1, e.getQuestProgress());
                    // At 20 blocks away no time counts.
                    p.setPos(20, 0, 0); // too far to count
                    s.tick(200);
                    assertEquals(1, e.getQuestProgress());
                    p.setPos(0, 0, 0);
                    // Enough time for the whole target, and progress must stop there.
                    s.tick(100 * target);
                }
                default -> fail();
            }
            boolean collection = e.questType == AbstractSanrioCompanionEntity.QuestType.COLLECTION;
            // A collection quest keeps progress at 0, since the stack in hand is what counts.
            assertEquals(collection ? 0 : target, e.getQuestProgress());
            cmd(s, c, e, "quest");
            assertEquals(List.of(NONE, 1), List.of(e.questType, e.completedQuestCount));
            assertTrue(!collection || p.getMainHandItem().isEmpty()); // the stack was taken
        }
    }

    @ParameterizedTest
    @MethodSource("companions")
    void friendshipFillsBarsAndRewards(Companion c) {
        MinecraftServer s = Play.start();
        ServerPlayer p = s.player;
        AbstractSanrioCompanionEntity e = Play.tamed(s, c);
        p.getAbilities().instabuild = true; // the gift stack stays
        Play.hold(p, c.tamingItem(), 1);
        // XP from one gift of the taming item, reused every round since the creative stack is not
        // used up.
        int gain = e.getGiftReaction(p.getMainHandItem()).friendshipXp();
        // Gifts until two full bars have been earned past level 15.
        for (int bonusBars = 0; bonusBars < 2; ) {
            int level = e.getFriendshipLevel();
            int xp = e.getFriendshipXp() + gain;
            int need = e.getFriendshipXpNeeded();
            Item reward = e.levelReward(level + 1).getItem();
            int had = p.getInventory().countItem(reward);
            int all = items(p);
            cmd(s, c, e, "gift");
            // Overflow carries into the next level: 35 XP plus a gain of 10 against 40 needed
            // leaves 5. The check expects one gift to cross at most one level.
            assertEquals(xp < need ? xp : xp - need, e.getFriendshipXp());
            if (xp < need) {
                assertEquals(level, e.getFriendshipLevel());
            } else if (level < 15) {
                assertEquals(level + 1, e.getFriendshipLevel());
                assertEquals(e.friendshipLevelLine(level + 1), Play.lastOverlay(p));
                assertEquals(had + e.levelReward(level + 1).getCount(), p.getInventory().countItem(reward));
            } else {
                bonusBars++;
                assertEquals(15, e.getFriendshipLevel());
                assertEquals(e.repeatFriendshipLine(), Play.lastOverlay(p));
                assertTrue(items(p) > all);
            }
        }
    }

    @ParameterizedTest
    @MethodSource("companions")
    void saveAndLoadKeepState(Companion c) {
        MinecraftServer s = Play.start();
        AbstractSanrioCompanionEntity e = Play.tamed(s, c);
        // Index 2 is the chat quest, and one more chat sets its progress to 1, which the copy must
        // keep.
        quest(s, e, 2);
        cmd(s, c, e, "chat");
        // Saved first while sitting, as left by taming, then after the sit toggle while following.
        for (boolean sitting : new boolean[] {true, false}) {
            CompoundTag tag = new CompoundTag();
            e.saveWithoutId(tag);
            // A fresh entity of the same type loads the save and must keep owner, quest and
            // friendship.
            AbstractSanrioCompanionEntity copy = (AbstractSanrioCompanionEntity) e.getType().create(s.level);
            copy.load(tag);
            assertEquals(List.of(e.getFriendshipLevel(), e.getFriendshipXp(), e.questType, 1, e.getQuestTarget(), e.getQuestTitle(), true, sitting),
                    List.of(copy.getFriendshipLevel(), copy.getFriendshipXp(), copy.questType, copy.getQuestProgress(), copy.getQuestTarget(),
                            copy.getQuestTitle(), copy.isOwnedBy(s.player), copy.isOrderedToSit()));
            cmd(s, c, e, "sit");
        }
    }

    @Test
    void sweetPianoCompanionshipLoadsAsHayBale() {
        MinecraftServer s = Play.start();
        AbstractSanrioCompanionEntity e = Play.tamed(s, Play.COMPANIONS.get(4));
        CompoundTag tag = new CompoundTag();
        e.saveWithoutId(tag);
        // A save that gives Sweet Piano a companionship quest at index 4 loads as its hay bale
        // collection quest, with progress 0 and target 1 instead of the saved 3 and 8.
        tag.putString("SweetPianoQuestType", "COMPANIONSHIP");
        tag.putInt("SweetPianoQuestTarget", 8);
        tag.putInt("SweetPianoQuestProgress", 3);
        tag.putInt("SweetPianoActiveQuestIndex", 4);
        e.load(tag);
        assertEquals(List.of(AbstractSanrioCompanionEntity.QuestType.COLLECTION, 0, 1, "hay bale", "A Cozy Hay Bale"),
                List.of(e.questType, e.getQuestProgress(), e.getQuestTarget(), e.questItem, e.getQuestTitle()));
        // One hay block in hand then makes it ready.
        Play.hold(s.player, Items.HAY_BLOCK, 1);
        assertTrue(e.isQuestReady(s.player));
    }

    @ParameterizedTest
    @MethodSource("companions")
    void combatAndCare(Companion c) {
        MinecraftServer s = Play.start();
        ServerPlayer p = s.player;
        AbstractSanrioCompanionEntity e = Play.tamed(s, c);
        // Index 1 is the hunt quest, so the landed hit below counts toward it.
        quest(s, e, 1);
        Zombie z = zombie(s, e);
        // Sounds are cleared first so the check finds one made by this attack.
        s.level.sounds.clear();
        assertTrue(e.doHurtTarget(s.level, z));
        // The zombie starts at 20 health and loses exactly the attack damage, floored at 0.
        assertEquals(Math.max(0.0F, 20.0F - (float) e.getAttributeValue(Attributes.ATTACK_DAMAGE)), z.getHealth());
        assertEquals(1, e.getQuestProgress());
        assertTrue(s.level.sounds.stream().anyMatch(sound -> sound.source() == e));
        assertTrue(s.level.particles.stream().anyMatch(sent -> sent.x() == z.getX() && sent.z() == z.getZ()));
        assertTrue(s.level.entityEvents.contains(new EntityEvent(e, (byte) 61)));
        assertTrue(e.isUsingAttackAnimation());

        // The owner cannot be hit, and the failed attack gives no quest progress.
        assertFalse(e.doHurtTarget(s.level, p));
        assertEquals(p.getMaxHealth(), p.getHealth());
        assertEquals(1, e.getQuestProgress());

        float max = e.getMaxHealth();
        // Generic, fall, mob and player damage are all refused, while falling out of the world
        // still hurts.
        for (var type : List.of(DamageTypes.GENERIC, DamageTypes.FALL, DamageTypes.MOB_ATTACK, DamageTypes.PLAYER_ATTACK)) {
            assertFalse(e.hurtServer(s.level, new DamageSource(type, z), 5.0F));
        }
        assertEquals(max, e.getHealth());
        assertTrue(e.hurtServer(s.level, new DamageSource(DamageTypes.FELL_OUT_OF_WORLD, null), 5.0F));
        assertEquals(max - 5.0F, e.getHealth());
        // 20 ticks heal 1 health, checked within 0.01.
        s.tick(20);
        assertEquals(max - 4.0F, e.getHealth(), 0.01F);

        // A sitting companion stays put when the owner moves 30 blocks away.
        p.setPos(30, 0, 0); // sitting: stays
        s.tick(1);
        assertTrue(e.distanceTo(p) > 25.0F);
        p.setPos(0, 0, 0);
        cmd(s, c, e, "sit");
        // Once following, it is moved to the owner's exact x and z within one tick when 30 blocks
        // behind.
        p.setPos(30, 0, 5);
        s.tick(1);
        assertEquals(List.of(30.0, 5.0), List.of(e.getX(), e.getZ()));
    }
}
