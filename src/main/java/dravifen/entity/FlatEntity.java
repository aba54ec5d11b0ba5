/*
 * Defines Flat, a tamable companion mob, by filling the hooks of AbstractSanrioCompanionEntity
 * with fixed data: attributes, taming and gift rules, a five-entry quest table, level and random
 * rewards, dialogue, sounds, particles and speeds. The item tables feed the quest table, and the
 * taming check is reused by the gift logic, so these pieces must be changed together. On the
 * server, opening the menu sends the interacting player a payload built from this entity. Apart
 * from inherited quest fields read in the chat line and the inherited random source, the class
 * declares no instance state.
 */
package dravifen.entity;

import dravifen.item.ModItems;
import dravifen.network.OpenFlatMenuPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class FlatEntity extends AbstractSanrioCompanionEntity {
    /**
     * Item requests for the collection quest; each entry pairs a readable label with an item and a
     * count. Wheat seeds and sweet berries appear here and in SNACK_GIFTS with different counts,
     * so an edit to one table does not carry over to the other.
     */
    private static final QuestItem[] MESSENGER_ITEMS = {
            new QuestItem("wheat seeds", Items.WHEAT_SEEDS, 10),
            new QuestItem("string", Items.STRING, 8),
            new QuestItem("yellow dye", Items.YELLOW_DYE, 4),
            new QuestItem("paper", Items.PAPER, 8),
            new QuestItem("sweet berries", Items.SWEET_BERRIES, 8)
    };

    /**
     * Options for the gift quest, at smaller counts than the collection list. Every item here is
     * also caught by the snack branch of getGiftReaction, seeds and cookies through isTamingItem
     * and the rest through the bread, berry and melon checks.
     */
    private static final QuestItem[] SNACK_GIFTS = {
            new QuestItem("wheat seeds", Items.WHEAT_SEEDS, 3),
            new QuestItem("cookies", Items.COOKIE, 1),
            new QuestItem("bread", Items.BREAD, 1),
            new QuestItem("sweet berries", Items.SWEET_BERRIES, 3),
            new QuestItem("melon slices", Items.MELON_SLICE, 2)
    };

    /**
     * Five quests, each with a different QuestType: collection, hunt, chat, gift and
     * companionship. Each definition takes a title, a type, an integer, an item list, four text
     * lines and two item and count pairs. Only the collection and gift entries carry item lists;
     * the others pass an empty array. The array is static and questDefinitions returns it as is,
     * so every Flat instance shares it and its order.
     */
    private static final QuestDefinition[] QUESTS = {
            new QuestDefinition(
                    "Mouse Messenger Kit",
                    QuestType.COLLECTION,
                    0,
                    MESSENGER_ITEMS,
                    "Squeak-squeak! Flat wants supplies for a tiny messenger route.",
                    "Flat pats the messenger kit and waits for the supplies.",
                    "Flat sorts the supplies into mouse-sized piles.",
                    "Hold the requested stack, then press Turn In.",
                    Items.PAPER,
                    10,
                    Items.STRING,
                    10
            ),
            new QuestDefinition(
                    "Tiny Courage Patrol",
                    QuestType.HUNT,
                    2,
                    new QuestItem[0],
                    "Flat may be small, but he still wants the path safe for Melody.",
                    "Flat gathers his courage for the patrol.",
                    "You nod to Flat and help him feel brave.",
                    "Let Flat land attacks while he follows you.",
                    Items.EXPERIENCE_BOTTLE,
                    4,
                    Items.SWEET_BERRIES,
                    8
            ),
            new QuestDefinition(
                    "Friendly Advice",
                    QuestType.CHAT,
                    3,
                    new QuestItem[0],
                    "Flat is very social for a tiny mouse. He has advice about helping friends talk things through.",
                    "Flat waits to share another piece of advice.",
                    "Flat squeaks a careful suggestion about being kind and clear.",
                    "Use Continue in the Chat tab to advance this quest.",
                    Items.PAPER,
                    8,
                    Items.YELLOW_DYE,
                    4
            ),
            new QuestDefinition(
                    "Crumb Snack",
                    QuestType.GIFT,
                    2,
                    SNACK_GIFTS,
                    "Flat's best routes start with a tiny snack tucked away for later.",
                    "Flat sniffs hopefully at the item in your hand.",
                    "Flat chirps happily at the idea of a travel snack.",
                    "Use the Gift button while holding the requested snack.",
                    Items.COOKIE,
                    6,
                    Items.BREAD,
                    4
            ),
            new QuestDefinition(
                    "Umbrella Route",
                    QuestType.COMPANIONSHIP,
                    8,
                    new QuestItem[0],
                    "Flat wants to practice staying close on the umbrella route, just in case Melody needs help.",
                    "Flat trots beside you and carefully checks each turn.",
                    "You slow down so Flat can keep the route steady.",
                    "Keep Flat near you while he is following, not sitting.",
                    Items.FEATHER,
                    6,
                    ModItems.FLAT_LOOT_BAG,
                    1
            )
    };

    public FlatEntity(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    /**
     * Starts from the default mob attribute set, then sets health to 32, melee damage to 6 and
     * base movement speed to 0.36.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return TamableAnimal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 32.0)
                .add(Attributes.ATTACK_DAMAGE, 6.0)
                .add(Attributes.MOVEMENT_SPEED, 0.36);
    }

    /**
     * Both the save prefix and the displayed name are the literal string Flat, but they are
     * separate hooks, so changing one leaves the other as it is.
     */
    @Override
    protected String savePrefix() {
        return "Flat";
    }

    @Override
    protected String displayName() {
        return "Flat";
    }

    @Override
    protected boolean isTamingItem(ItemStack stack) {
        // Four kinds of seed plus cookies. getGiftReaction calls this first, so adding an item
        // here also moves it into the snack gift reaction.
        return stack.is(Items.WHEAT_SEEDS)
                || stack.is(Items.PUMPKIN_SEEDS)
                || stack.is(Items.MELON_SEEDS)
                || stack.is(Items.BEETROOT_SEEDS)
                || stack.is(Items.COOKIE);
    }

    @Override
    public void openInteractionMenu(Player player) {
        // Only a server-side player can be sent this packet. On the client the player is not a
        // ServerPlayer, so the call does nothing there. The payload is built from this entity and
        // the receiving player.
        if (player instanceof ServerPlayer serverPlayer) {
            ServerPlayNetworking.send(
                    serverPlayer,
                    OpenFlatMenuPayload.fromFlat(this, serverPlayer)
            );
        }
    }

    @Override
    protected QuestDefinition[] questDefinitions() {
        return QUESTS;
    }

    @Override
    protected GiftReaction getGiftReaction(ItemStack stack) {
        // Branches are tested top to bottom and the first match wins. For example, a cookie passes
        // isTamingItem and gets the snack reaction, while paper fails the first branch and gets
        // the messenger reaction. A stack that matches none of the three checks, an empty one
        // included, falls through to the polite default at the end.
        if (isTamingItem(stack)
                || stack.is(Items.BREAD)
                || stack.is(Items.SWEET_BERRIES)
                || stack.is(Items.MELON_SLICE)) {
            return new GiftReaction(
                    "Flat happily tucks the tiny snack away.",
                    SoundEvents.ITEM_PICKUP,
                    10,
                    6.0F,
                    12,
                    1.45F
            );
        }

        if (stack.is(Items.YELLOW_DYE) || stack.is(Items.STRING) || stack.is(Items.PAPER)) {
            return new GiftReaction(
                    "Flat squeaks at the useful messenger supply.",
                    SoundEvents.ALLAY_ITEM_GIVEN,
                    8,
                    5.0F,
                    9,
                    1.35F
            );
        }

        if (stack.is(ModItems.MELORITE) || stack.is(ModItems.RAW_MELORITE)) {
            return new GiftReaction(
                    "Flat is amazed by the shiny melorite.",
                    SoundEvents.AMETHYST_BLOCK_CHIME,
                    12,
                    8.0F,
                    12,
                    1.25F
            );
        }

        return new GiftReaction(
                "Flat accepts the gift with a polite tiny squeak.",
                SoundEvents.ITEM_PICKUP,
                5,
                3.0F,
                4,
                1.35F
        );
    }

    /**
     * The same loot bag item is also handed out by the companionship quest, by levels 5, 10 and
     * 14, and by one of the random bonus rolls.
     */
    @Override
    protected Item lootBagItem() {
        return ModItems.FLAT_LOOT_BAG;
    }

    @Override
    protected ItemStack levelReward(int level) {
        // Levels 2 through 15 each map to a fixed stack. Any other value, such as 1, 0 or 16,
        // takes the default of eight wheat seeds. Loot bags come at levels 5, 10 and 14, with
        // counts of 1, 2 and 3.
        return switch (level) {
            case 2 -> new ItemStack(Items.WHEAT_SEEDS, 16);
            case 3 -> new ItemStack(Items.COOKIE, 6);
            case 4 -> new ItemStack(Items.YELLOW_DYE, 6);
            case 5 -> new ItemStack(ModItems.FLAT_LOOT_BAG);
            case 6 -> new ItemStack(Items.SWEET_BERRIES, 16);
            case 7 -> new ItemStack(Items.STRING, 16);
            case 8 -> new ItemStack(Items.EXPERIENCE_BOTTLE, 6);
            case 9 -> new ItemStack(Items.NAME_TAG);
            case 10 -> new ItemStack(ModItems.FLAT_LOOT_BAG, 2);
            case 11 -> new ItemStack(Items.FEATHER, 12);
            case 12 -> new ItemStack(ModItems.RAW_MELORITE, 3);
            case 13 -> new ItemStack(Items.GOLDEN_CARROT, 4);
            case 14 -> new ItemStack(ModItems.FLAT_LOOT_BAG, 3);
            case 15 -> new ItemStack(ModItems.MELORITE, 2);
            default -> new ItemStack(Items.WHEAT_SEEDS, 8);
        };
    }

    @Override
    protected ItemStack randomBonusReward() {
        // nextInt(8) yields 0 to 7 with equal odds. Cases 0 to 6 are listed and 7 reaches the
        // default, so each of the eight stacks has a one in eight chance. For example, a roll of 7
        // gives twelve sweet berries. Adding a case 7 without raising the bound would make the
        // default unreachable.
        return switch (random.nextInt(8)) {
            case 0 -> new ItemStack(Items.WHEAT_SEEDS, 16);
            case 1 -> new ItemStack(Items.COOKIE, 8);
            case 2 -> new ItemStack(Items.PAPER, 10);
            case 3 -> new ItemStack(Items.YELLOW_DYE, 8);
            case 4 -> new ItemStack(ModItems.RAW_MELORITE, 2);
            case 5 -> new ItemStack(ModItems.FLAT_LOOT_BAG);
            case 6 -> new ItemStack(Items.EMERALD, 3);
            default -> new ItemStack(Items.SWEET_BERRIES, 12);
        };
    }

    @Override
    protected void playAttackEffects(ServerLevel level, Entity target) {
        // A volume of 0.45 and a pitch of 1.55 play the bat call quieter and higher than usual.
        playSound(SoundEvents.BAT_AMBIENT, 0.45F, 1.55F);
        // Spawns five cloud particles at the target's horizontal position and at 55 percent of its
        // height above its feet. The offset is 0.2 on each axis and the speed is 0.01, so the puff
        // stays close to the middle of the body.
        level.sendParticles(
                ParticleTypes.CLOUD,
                target.getX(),
                target.getY(0.55),
                target.getZ(),
                5,
                0.2,
                0.2,
                0.2,
                0.01
        );
    }

    @Override
    protected String introductionLine() {
        return "Squeak-squeak! I'm Flat. Melody is my friend, so if you're kind to her, I think I can trust you too.";
    }

    @Override
    protected String firstMeetingResponse() {
        return "You offer a gentle hello. Flat gives a tiny brave squeak and opens his messenger list.";
    }

    @Override
    protected String firstQuestStartedLine() {
        return "Flat's first mouse-sized quest is ready.";
    }

    @Override
    protected String startQuestResponse() {
        return "Flat checks the next note on his messenger list.";
    }

    @Override
    protected String chatProgressLine() {
        // questType, questProgress and questTarget are inherited state. Only a CHAT quest shows
        // the counter: progress 1 with target 3 gives "1/3 chat beats are finished." Every other
        // quest type falls back to the current quest description.
        if (questType == QuestType.CHAT) {
            return "Flat squeaks through his friendly advice. " + questProgress + "/" + questTarget + " chat beats are finished.";
        }
        return "Flat checks the current errand: " + getQuestDescription();
    }

    @Override
    protected String readyLine() {
        return "Squeak! " + getQuestTitle() + " is ready to turn in.";
    }

    @Override
    protected String sitLine() {
        return "Flat sits down and curls his tiny paws.";
    }

    @Override
    protected String followLine() {
        return "Flat scurries after you, ready for the route.";
    }

    @Override
    protected String notReadyLine() {
        return "Flat squeaks that the little errand is not finished yet.";
    }

    @Override
    protected String questCompleteLine() {
        return "Quest complete! Flat shares a tiny messenger reward bundle.";
    }

    @Override
    protected ParticleOptions giftParticle() {
        return ParticleTypes.HAPPY_VILLAGER;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // The ambient, hurt and death sounds all use the bat set, matching the sound played on
        // attack.
        return SoundEvents.BAT_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.BAT_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.BAT_DEATH;
    }

    @Override
    protected double followSpeed() {
        return 1.12;
    }

    @Override
    protected double attackSpeed() {
        return 1.25;
    }

    @Override
    protected double strollSpeed() {
        return 0.8;
    }

    /**
     * Ten ticks is half a second at the standard twenty ticks per second.
     */
    @Override
    protected int attackAnimationTicks() {
        return 10;
    }
}
