/*
 * Checks the number rules behind companion quests: a new quest never repeats the last one, targets
 * grow with completed quests, turn-in rewards stay in range, the friendship XP curve, and the
 * repair of a saved quest index outside 0..4. Each test starts a server with Play.start(), tames a
 * companion, and either drives it through its quest calls or rewrites its saved NBT through load.
 * Random outcomes are sampled in loops, so each assertion must hold for every sample.
 */
package dravifen.entity;

import static dravifen.entity.CompanionJobsTest.quest;
import static dravifen.entity.CompanionJobsTest.ready;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

import dravifen.Play;
import dravifen.Play.Companion;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** The rules the companion jobs rest on: quest picks, targets, reward counts, the XP curve and repaired saves. */
class CompanionRulesTest {
    /**
     * Saves the entity first so every field not named in values keeps its value. It then writes
     * each given key under the entity's save prefix, Strings as strings and anything else cast to
     * Integer, so another type throws ClassCastException. Finally it reloads the tag.
     */
    static void load(AbstractSanrioCompanionEntity e, Map<String, Object> values) {
        CompoundTag tag = new CompoundTag();
        e.saveWithoutId(tag);
        values.forEach((key, value) -> {
            if (value instanceof String text) {
                tag.putString(e.savePrefix() + key, text);
            } else {
                tag.putInt(e.savePrefix() + key, (Integer) value);
            }
        });
        e.load(tag);
    }

    @ParameterizedTest
    @MethodSource("dravifen.entity.CompanionJobsTest#companions")
    void newQuestNeverRepeatsLast(Companion c) {
        MinecraftServer s = Play.start();
        AbstractSanrioCompanionEntity e = Play.tamed(s, c);
        Set<String> seen = new HashSet<>();
        String last = "";
        // Sixty rounds in all. The first title is only checked against the empty string. The set
        // never holds that empty start and must end with exactly five distinct titles.
        for (int i = 0; i < 60; i++) {
            e.sendChatMessage(s.player);
            String title = e.getQuestTitle();
            assertNotEquals(last, title);
            seen.add(last = title);
            ready(s.player, e);
            e.turnInQuest(s.player);
        }
        assertEquals(5, seen.size());
    }

    @Test
    void targetsGrowWithCompletedQuests() {
        MinecraftServer s = Play.start();
        for (Companion c : Play.COMPANIONS) {
            AbstractSanrioCompanionEntity e = Play.tamed(s, c);
            for (int done : new int[] {0, 4, 5, 14, 20, 60}) {
                // The target must be base + difficulty + 0..spread, where difficulty is one per
                // five completed quests, capped at 4: done 14 gives 2, and done 60 gives 4.
                int difficulty = Math.min(4, done / 5);
                for (int k = 0; k < 5; k++) {
                    AbstractSanrioCompanionEntity.QuestDefinition q = e.questDefinitions()[k];
                    for (int n = 0; n < 8; n++) {
                        load(e, Map.of("CompletedQuests", done, "DialogueStage", 1));
                        quest(s, e, k);
                        int base = q.baseTarget();
                        int spread = 2;
                        // When the companion's chosen questItem matches a listed item's display
                        // name, that item's count replaces the base. A single-count item allows no
                        // spread, so with done 20 its target must be exactly 1 + 4 = 5.
                        for (AbstractSanrioCompanionEntity.QuestItem item : q.items()) {
                            if (item.displayName().equals(e.questItem)) {
                                base = item.count();
                                spread = item.count() > 1 ? 2 : 0;
                            }
                        }
                        int extra = e.getQuestTarget() - base - difficulty;
                        assertTrue(extra >= 0 && extra <= spread, c + " " + q.title() + " after " + done + ": " + e.getQuestTarget());
                        // Clears the saved quest type before the next sample.
                        load(e, Map.of("QuestType", "NONE"));
                    }
                }
            }
        }
    }

    @Test
    void rewardCountsStayInRange() {
        MinecraftServer s = Play.start();
        ServerPlayer p = s.player;
        for (Companion c : Play.COMPANIONS) {
            AbstractSanrioCompanionEntity e = Play.tamed(s, c);
            // What may come beside the quest's two items: one or two loot bags, or one bonus reward.
            List<ItemStack> extras = new ArrayList<>(List.of(new ItemStack(e.lootBagItem(), 1), new ItemStack(e.lootBagItem(), 2)));
            for (int i = 0; i < 80; i++) {
                extras.add(e.randomBonusReward());
            }
            for (int k = 0; k < 5; k++) {
                AbstractSanrioCompanionEntity.QuestDefinition q = e.questDefinitions()[k];
                for (int n = 0; n < 30; n++) {
                    quest(s, e, k);
                    e.friendshipLevel = 15; // no level reward mixes in
                    e.friendshipXp = 0;
                    // Empties the 36 slots so the counts cover only what ready and the turn-in
                    // leave. Empty slots then read as air with count 0 and are removed after
                    // merging.
                    for (int slot = 0; slot < 36; slot++) {
                        p.getInventory().setItem(slot, ItemStack.EMPTY);
                    }
                    ready(p, e);
                    e.turnInQuest(p);
                    Map<Item, Integer> got = new HashMap<>();
                    for (int slot = 0; slot < 36; slot++) {
                        ItemStack stack = p.getInventory().getItem(slot);
                        got.merge(stack.getItem(), stack.getCount(), Integer::sum);
                    }
                    got.values().removeIf(count -> count == 0);
                    // A turn-in passes only if taking away one extra leaves a non-empty rest made
                    // of the two reward items, each between half its count rounded up and that
                    // count: rewardCountA 5 allows 3..5. Any other item gets max -1, which no
                    // count meets. An extra absent from the inventory leaves a negative count,
                    // which fails too.
                    assertTrue(extras.stream().anyMatch(extra -> {
                        Map<Item, Integer> rest = new HashMap<>(got);
                        rest.merge(extra.getItem(), -extra.getCount(), Integer::sum);
                        rest.values().removeIf(count -> count == 0);
                        return !rest.isEmpty() && rest.entrySet().stream().allMatch(entry -> {
                            int max = entry.getKey() == q.rewardItemA().asItem() ? q.rewardCountA()
                                    : entry.getKey() == q.rewardItemB().asItem() ? q.rewardCountB() : -1;
                            return entry.getValue() >= (max + 1) / 2 && entry.getValue() <= max;
                        });
                    }), c + " " + q.title() + ": " + got);
                }
            }
        }
    }

    @Test
    void xpCurve() {
        MinecraftServer s = Play.start();
        AbstractSanrioCompanionEntity e = Play.tamed(s, Play.COMPANIONS.get(0));
        for (int level = 0; level <= 16; level++) {
            load(e, Map.of("FriendshipLevel", level));
            // Saved levels clamp to 1..15. XP needed is 30 + 10 × level below 15 and a flat 120 at
            // 15, so level 14 needs 170.
            int clamped = Math.max(1, Math.min(15, level));
            assertEquals(clamped, e.getFriendshipLevel());
            assertEquals(clamped < 15 ? 30 + 10 * clamped : 120, e.getFriendshipXpNeeded());
        }
        load(e, Map.of("FriendshipLevel", 1, "FriendshipXp", 0));
        e.addFriendship(s.player, 1469); // one short of the sum of levels 1..14
        // Levels 1..14 need 14 × 30 + 10 × 105 = 1470, so 1469 fills 169 of level 14's 170.
        assertEquals(List.of(14, 169), List.of(e.getFriendshipLevel(), e.getFriendshipXp()));
        // The 1 completes level 14. The 240 is two 120-point rounds at level 15, which matches the
        // two repeat lines after the level-15 line, with XP left at 0.
        e.addFriendship(s.player, 1 + 240);
        assertEquals(List.of(15, 0), List.of(e.getFriendshipLevel(), e.getFriendshipXp()));
        List<String> lines = Play.overlay(s.player);
        assertEquals(List.of(e.friendshipLevelLine(15), e.repeatFriendshipLine(), e.repeatFriendshipLine()), lines.subList(lines.size() - 3, lines.size()));
    }

    @Test
    void savedQuestIndexOutOfRangeIsRepaired() {
        MinecraftServer s = Play.start();
        for (Companion c : Play.COMPANIONS) {
            AbstractSanrioCompanionEntity e = Play.tamed(s, c);
            // Indexes -1, 5 and 99 fall outside 0..4 and must fall back to the quest at completed
            // % 5: done 7 gives quest 2, and done 13 gives quest 3.
            for (int index : new int[] {-1, 5, 99}) {
                for (int done : new int[] {0, 7, 13}) {
                    load(e, Map.of("QuestType", "HUNT", "QuestTarget", 3, "ActiveQuestIndex", index, "CompletedQuests", done));
                    assertEquals(e.questDefinitions()[done % 5].title(), e.getQuestTitle());
                }
            }
        }
    }
}
