/*
 * Defines the Melody companion by filling in the hooks of AbstractSanrioCompanionEntity with
 * Melody-specific data: taming and gift rules, quest tables, level and bonus rewards, dialogue,
 * sounds and attack effects. The class adds no instance fields. Its only own state is the static
 * quest tables, and every Melody instance shares them. Most overrides return constants or pick one
 * branch from the given stack, level or random roll. Any sequencing comes from the inherited
 * companion logic that calls them.
 */
package dravifen.entity;

import dravifen.ModSounds;
import dravifen.item.ModItems;
import dravifen.network.OpenMelodyMenuPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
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

public class MelodyEntity extends AbstractSanrioCompanionEntity {
    /**
     * Ingredients for the Bakery Basket collection quest. The same static array is passed into its
     * QuestDefinition, so every Melody entity sees one shared list.
     */
    private static final QuestItem[] BAKING_ITEMS = new QuestItem[] {
            new QuestItem("wheat", Items.WHEAT, 8),
            new QuestItem("sugar", Items.SUGAR, 8),
            new QuestItem("eggs", Items.EGG, 4),
            new QuestItem("sweet berries", Items.SWEET_BERRIES, 10),
            new QuestItem("pink petals", Items.PINK_PETALS, 8)
    };
    /**
     * Requested items for the Sweet Sharing gift quest. Pink petals appear here and in
     * BAKING_ITEMS with different counts, 4 versus 8.
     */
    private static final QuestItem[] GIFT_ITEMS = new QuestItem[] {
            new QuestItem("cookies", Items.COOKIE, 2),
            new QuestItem("cake", Items.CAKE, 1),
            new QuestItem("honey bottles", Items.HONEY_BOTTLE, 2),
            new QuestItem("pumpkin pies", Items.PUMPKIN_PIE, 2),
            new QuestItem("pink petals", Items.PINK_PETALS, 4)
    };
    /**
     * Five quests, one of each QuestType shown. questDefinitions hands back this same array to
     * every instance. The quests with no item requirements pass an empty QuestItem array rather
     * than null.
     */
    private static final QuestDefinition[] QUESTS = new QuestDefinition[] {
            new QuestDefinition("Bakery Basket", QuestType.COLLECTION, 0, BAKING_ITEMS,
                    "Melo-melo... could we gather something sweet for the bakery basket?",
                    "Melody checks the bakery basket and waits for your help.",
                    "Melody points to the ingredient list with both paws.",
                    "The bakery quest needs a held stack when you press Turn In.",
                    Items.COOKIE, 12, Items.PINK_PETALS, 8),
            new QuestDefinition("Sparkle Patrol", QuestType.HUNT, 3, new QuestItem[0],
                    "Ma! Some rude monsters are making the path scary. Let's be brave and sparkle politely.",
                    "Melody watches the path and stays close to you.",
                    "You promise to help Melody keep the bakery road safe.",
                    "Let Melody land attacks while she is following you.",
                    Items.EXPERIENCE_BOTTLE, 6, Items.COOKIE, 12),
            new QuestDefinition("Ribbon Chat", QuestType.CHAT, 3, new QuestItem[0],
                    "Melo-melo... let's talk through a tiny ribbon plan for My Sweet Piano and Flat.",
                    "Melody has another idea she wants to share.",
                    "Melody writes another kind note into her ribbon plan.",
                    "Use Continue in the Chat tab to advance this quest.",
                    Items.PAPER, 8, Items.PINK_DYE, 8),
            new QuestDefinition("Sweet Sharing", QuestType.GIFT, 2, GIFT_ITEMS,
                    "Melo-melo! Sharing treats makes friends feel remembered.",
                    "Melody looks at your hand and waits for her gift.",
                    "Melody beams at the idea of sharing something gentle.",
                    "Use the Gift button while holding the requested item.",
                    Items.HONEY_BOTTLE, 3, Items.CAKE, 1),
            new QuestDefinition("Friendship Walk", QuestType.COMPANIONSHIP, 8, new QuestItem[0],
                    "Let's walk together for a little while. The forest feels safer with friends.",
                    "Melody trots beside you, humming quietly.",
                    "You decide to take the scenic route with Melody.",
                    "Keep Melody near you while she is following, not sitting.",
                    Items.CHERRY_SAPLING, 2, ModItems.MELODY_LOOT_BAG, 1)
    };

    public MelodyEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Starts from the vanilla mob attribute defaults and overrides max health, attack damage and
     * movement speed. Attributes not listed keep their defaults.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return TamableAnimal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 2048.0)
                .add(Attributes.ATTACK_DAMAGE, 20.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3);
    }

    @Override
    protected String savePrefix() {
        return "Melody";
    }

    @Override
    protected String displayName() {
        return "Melody";
    }

    /**
     * Any item in the flowers tag counts for taming. The same tag also earns the top-priority
     * reaction in getGiftReaction.
     */
    @Override
    protected boolean isTamingItem(ItemStack stack) {
        return stack.is(ItemTags.FLOWERS);
    }

    @Override
    public void openInteractionMenu(Player player) {
        // The cast succeeds only for a server-side player, so on the logical client this does
        // nothing. The payload is built from this entity and the specific player, and it is sent
        // to that one connection only.
        if (player instanceof ServerPlayer serverPlayer) {
            ServerPlayNetworking.send(serverPlayer, OpenMelodyMenuPayload.fromMelody(this, serverPlayer));
        }
    }

    @Override
    protected QuestDefinition[] questDefinitions() {
        return QUESTS;
    }

    @Override
    protected GiftReaction getGiftReaction(ItemStack stack) {
        // Branches are tested in order and the first match wins. Flowers are checked before
        // melorite and sweet food, and anything unmatched falls through to the generic reaction,
        // so a reaction object is always returned.
        if (stack.is(ItemTags.FLOWERS)) {
            return new GiftReaction("Melody adores the flower gift!", SoundEvents.ALLAY_ITEM_GIVEN, 12, 8.0f, 12, 1.2f);
        }
        // Both the refined and the raw melorite items get the same reaction.
        if (stack.is(ModItems.MELORITE) || stack.is(ModItems.RAW_MELORITE)) {
            return new GiftReaction("Melody sparkles at the melorite gift!", ModSounds.SPARKLE_ATTACK, 18, 16.0f, 18, 1.0f);
        }
        if (isSweetFood(stack)) {
            return new GiftReaction("Melody happily accepts the sweet treat.", SoundEvents.PLAYER_LEVELUP, 10, 6.0f, 10, 1.25f);
        }
        return new GiftReaction("Melody accepts your gift.", SoundEvents.ITEM_PICKUP, 6, 4.0f, 4, 1.1f);
    }

    @Override
    protected Item lootBagItem() {
        return ModItems.MELODY_LOOT_BAG;
    }

    @Override
    protected ItemStack levelReward(int level) {
        // Only levels 2 to 15 have dedicated rewards. Level 1, level 16 and above, zero or
        // negative values all hit the default. For example, level 5 yields one Melody loot bag and
        // level 20 yields four cookies.
        return switch (level) {
            case 2 -> new ItemStack(Items.COOKIE, 8);
            case 3 -> new ItemStack(Items.PINK_PETALS, 4);
            case 4 -> new ItemStack(Items.HONEY_BOTTLE, 2);
            case 5 -> new ItemStack(ModItems.MELODY_LOOT_BAG, 1);
            case 6 -> new ItemStack(Items.CAKE, 1);
            case 7 -> new ItemStack(Items.PINK_WOOL, 16);
            case 8 -> new ItemStack(Items.EXPERIENCE_BOTTLE, 8);
            case 9 -> new ItemStack(ModItems.RAW_MELORITE, 4);
            case 10 -> new ItemStack(ModItems.MELODY_LOOT_BAG, 2);
            case 11 -> new ItemStack(Items.CHERRY_SAPLING, 4);
            case 12 -> new ItemStack(ModItems.MELORITE, 3);
            case 13 -> new ItemStack(Items.NAME_TAG, 1);
            case 14 -> new ItemStack(ModItems.MELODY_LOOT_BAG, 3);
            case 15 -> new ItemStack(ModItems.MELODY_HOOD, 1);
            default -> new ItemStack(Items.COOKIE, 4);
        };
    }

    @Override
    protected ItemStack randomBonusReward() {
        // nextInt(8) returns 0 to 7. Cases 0 to 6 are explicit and 7 lands on the default honey
        // bottles, so each of the eight stacks is equally likely at 1 in 8.
        return switch (random.nextInt(8)) {
            case 0 -> new ItemStack(Items.COOKIE, 12);
            case 1 -> new ItemStack(Items.CAKE, 1);
            case 2 -> new ItemStack(Items.EXPERIENCE_BOTTLE, 6);
            case 3 -> new ItemStack(Items.PINK_PETALS, 8);
            case 4 -> new ItemStack(ModItems.RAW_MELORITE, 2);
            case 5 -> new ItemStack(ModItems.MELODY_LOOT_BAG, 1);
            case 6 -> new ItemStack(Items.GOLD_NUGGET, 12);
            default -> new ItemStack(Items.HONEY_BOTTLE, 2);
        };
    }

    @Override
    protected void playAttackEffects(ServerLevel serverLevel, Entity target) {
        // The sound plays from Melody's own position, while the particles spawn on the target. The
        // particles appear at half the target's height, 10 of them, spread 0.3 blocks on each axis
        // with speed 0.05.
        playSound(ModSounds.SPARKLE_ATTACK, 0.75f, 1.0f);
        serverLevel.sendParticles(ParticleTypes.END_ROD, target.getX(), target.getY(0.5), target.getZ(), 10, 0.3, 0.3, 0.3, 0.05);
    }

    @Override
    protected String introductionLine() {
        // This and the following line methods return fixed dialogue strings. Only chatProgressLine
        // and readyLine build their text from current quest state.
        return "Melo-melo... hello. I'm My Melody. Flowers helped us become friends, so let's make something kind together.";
    }

    @Override
    protected String firstMeetingResponse() {
        return "You say hello softly. Melody ties a tiny ribbon around the first quest.";
    }

    @Override
    protected String firstQuestStartedLine() {
        return "Melo-melo... thank you for helping. Our first gentle quest is ready.";
    }

    @Override
    protected String startQuestResponse() {
        return "Melody opens the next recipe card.";
    }

    @Override
    protected String chatProgressLine() {
        // questType, questProgress and questTarget are inherited fields. During a CHAT quest with
        // progress 2 and target 3, this reads "2/3 cozy beats are finished". Any other quest type
        // falls back to the inherited quest description.
        if (questType == QuestType.CHAT) {
            return "Melody talks through the ribbon plan. " + questProgress + "/" + questTarget + " cozy beats are finished.";
        }
        return "Melody checks the current quest: " + getQuestDescription();
    }

    @Override
    protected String readyLine() {
        // The title comes from the inherited getQuestTitle, so the line always names whichever
        // quest is current.
        return "Melo-melo! " + getQuestTitle() + " is ready to turn in.";
    }

    @Override
    protected String sitLine() {
        return "Melody folds her paws and settles into a patient little sit.";
    }

    @Override
    protected String followLine() {
        return "Melody bounces up, ready to follow your trail again.";
    }

    @Override
    protected String notReadyLine() {
        return "Melo-melo... not quite yet. The quest still needs a little more care.";
    }

    @Override
    protected String questCompleteLine() {
        return "Quest complete! Melody gives you a ribbon-tied surprise bundle.";
    }

    @Override
    protected ParticleOptions giftParticle() {
        // Heart particles are this companion's gift particle. Which gifts trigger them is decided
        // outside this class.
        return ParticleTypes.HEART;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // nextInt(5) returns 0 to 4. The fifth ambient sound is the default branch, so each of the
        // five variants has an equal 1 in 5 chance per call.
        return switch (this.random.nextInt(5)) {
            case 0 -> ModSounds.MELODY_AMBIENT;
            case 1 -> ModSounds.MELODY_AMBIENT_2;
            case 2 -> ModSounds.MELODY_AMBIENT_3;
            case 3 -> ModSounds.MELODY_AMBIENT_4;
            default -> ModSounds.MELODY_AMBIENT_5;
        };
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return ModSounds.MELODY_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.MELODY_DEATH;
    }

    /**
     * Exposes the shared attack-animation flag under a Melody-specific name.
     */
    public boolean isUsingSparkleAttack() {
        return isUsingAttackAnimation();
    }

    /**
     * Matches ten exact items rather than an item tag, so other foods fall to the generic gift
     * reaction. It is consulted only after the flower and melorite checks in getGiftReaction.
     */
    private static boolean isSweetFood(ItemStack stack) {
        return stack.is(Items.CAKE)
                || stack.is(Items.COOKIE)
                || stack.is(Items.PUMPKIN_PIE)
                || stack.is(Items.SWEET_BERRIES)
                || stack.is(Items.HONEY_BOTTLE)
                || stack.is(Items.MELON_SLICE)
                || stack.is(Items.GLISTERING_MELON_SLICE)
                || stack.is(Items.APPLE)
                || stack.is(Items.GOLDEN_APPLE)
                || stack.is(Items.ENCHANTED_GOLDEN_APPLE);
    }
}
