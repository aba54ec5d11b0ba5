/*
 * Defines the Kuromi companion mob by filling in the hooks of the companion base class with fixed
 * data: a five-entry quest table, gift reactions, level and random rewards, attack effects,
 * dialogue lines, sounds and movement speeds. Most hooks return constants. The ones with logic
 * choose either by item type or by a random roll, and gifts and taming share the same five-item
 * gross set. Dialogue that reports quest state reads the inherited quest fields rather than
 * holding its own. The interaction menu is opened by the server sending a network payload to the
 * player.
 */
package dravifen.entity;

import dravifen.ModSounds;
import dravifen.item.ModItems;
import dravifen.network.OpenKuromiMenuPayload;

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

public class KuromiEntity extends AbstractSanrioCompanionEntity {
    /**
     * Items listed for the collection quest. Each entry pairs a readable label with an item and a
     * number. Spider eyes also appear in the gift list below, paired with a different number.
     */
    private static final QuestItem[] MISCHIEF_ITEMS = new QuestItem[]{
            new QuestItem("spider eyes", Items.SPIDER_EYE, 6),
            new QuestItem("black dye", Items.BLACK_DYE, 8),
            new QuestItem("gunpowder", Items.GUNPOWDER, 8),
            new QuestItem("purple dye", Items.PURPLE_DYE, 8),
            new QuestItem("cobwebs", Items.COBWEB, 4)
    };

    /**
     * Items for the gift quest. These are the same five item types that isGrossItem tests, so
     * anything named here also tames Kuromi and gets the strongest gift reaction.
     */
    private static final QuestItem[] GROSS_GIFTS = new QuestItem[]{
            new QuestItem("spider eyes", Items.SPIDER_EYE, 2),
            new QuestItem("fermented spider eyes", Items.FERMENTED_SPIDER_EYE, 1),
            new QuestItem("rotten flesh", Items.ROTTEN_FLESH, 3),
            new QuestItem("poisonous potatoes", Items.POISONOUS_POTATO, 2),
            new QuestItem("pufferfish", Items.PUFFERFISH, 1)
    };

    /**
     * Quest table handed to the base class through questDefinitions. The entries run in the order
     * collection, hunt, chat, gift, companionship. The array is static, so every Kuromi returns
     * the same instance. Only the collection and gift entries carry item lists; the others pass an
     * empty array.
     */
    private static final QuestDefinition[] QUESTS = new QuestDefinition[]{
            new QuestDefinition(
                    "Prank Supplies",
                    QuestType.COLLECTION,
                    0,
                    MISCHIEF_ITEMS,
                    "Kuro-kuro. Gather supplies. A prank without supplies is just complaining.",
                    "Kuromi taps the prank list and waits for the supplies.",
                    "Kuromi writes another supply note in thick black ink.",
                    "Hold the requested stack, then press Turn In.",
                    Items.BLACK_DYE,
                    10,
                    Items.STRING,
                    12
            ),
            new QuestDefinition(
                    "Mischief Training",
                    QuestType.HUNT,
                    3,
                    new QuestItem[0],
                    "Training time. If something growls first, we growl back with style.",
                    "Kuromi wants the next attack to look dramatic.",
                    "You agree to help Kuromi make the training look intentional.",
                    "Let Kuromi land attacks while she follows you.",
                    Items.EXPERIENCE_BOTTLE,
                    6,
                    Items.GUNPOWDER,
                    8
            ),
            new QuestDefinition(
                    "Prank Notebook",
                    QuestType.CHAT,
                    3,
                    new QuestItem[0],
                    "Open the notebook. We need schemes, backup schemes, and one page saying Melody is annoying.",
                    "Kuromi opens her notebook and waits for your report.",
                    "Kuromi scribbles another dramatic line into the notebook.",
                    "Use Continue in the Chat tab to advance this scheme.",
                    Items.PAPER,
                    10,
                    Items.INK_SAC,
                    5
            ),
            new QuestDefinition(
                    "Gross Gift Test",
                    QuestType.GIFT,
                    2,
                    GROSS_GIFTS,
                    "A proper gift should make Melody blink twice and ask if it is edible.",
                    "Kuromi holds out her hand for something gross.",
                    "Kuromi grins at the idea of making the gift basket suspicious.",
                    "Use the Gift button while holding the requested gross item.",
                    Items.FERMENTED_SPIDER_EYE,
                    2,
                    Items.PURPLE_DYE,
                    8
            ),
            new QuestDefinition(
                    "Scheme Stakeout",
                    QuestType.COMPANIONSHIP,
                    8,
                    new QuestItem[0],
                    "Stick close. A stakeout is basically friendship with better branding.",
                    "Kuromi pretends not to enjoy having you along.",
                    "You join Kuromi's stakeout and try not to call it a walk.",
                    "Keep Kuromi near you while she is following, not sitting.",
                    Items.AMETHYST_SHARD,
                    6,
                    ModItems.KUROMI_LOOT_BAG,
                    1
            )
    };

    public KuromiEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Starts from the standard mob attribute set and overrides health, attack damage and movement
     * speed. The caller receives the builder itself, not built attributes.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return TamableAnimal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 64.0D)
                .add(Attributes.ATTACK_DAMAGE, 12.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.34D);
    }

    @Override
    protected String savePrefix() {
        return "Kuromi";
    }

    @Override
    protected String displayName() {
        return "Kuromi";
    }

    @Override
    protected boolean isTamingItem(ItemStack stack) {
        // Taming accepts exactly the gross items, so one item both tames Kuromi and earns her best
        // gift reaction.
        return isGrossItem(stack);
    }

    @Override
    public void openInteractionMenu(Player player) {
        // On the client the player is not a ServerPlayer, so the call does nothing there. Only on
        // the server is the payload built from this entity and the player, then sent.
        if (player instanceof ServerPlayer serverPlayer) {
            ServerPlayNetworking.send(serverPlayer, OpenKuromiMenuPayload.fromKuromi(this, serverPlayer));
        }
    }

    @Override
    protected QuestDefinition[] questDefinitions() {
        return QUESTS;
    }

    @Override
    protected GiftReaction getGiftReaction(ItemStack stack) {
        // Checks run in order and the first match wins. The gross set and the dark-treasure set
        // share no item, so their order does not change today's results. An item in no set, such
        // as a diamond, falls through to the unimpressed reaction.
        if (isGrossItem(stack)) {
            return new GiftReaction(
                    "Kuromi is delighted by the revolting gift.",
                    ModSounds.KUROMI_AMBIENT_2,
                    16,
                    12.0F,
                    18,
                    1.3F
            );
        }

        if (stack.is(Items.BLACK_DYE) || stack.is(Items.GUNPOWDER) || stack.is(Items.AMETHYST_SHARD)) {
            return new GiftReaction(
                    "Kuromi approves of your dark little treasure.",
                    ModSounds.KUROMI_MAGIC,
                    12,
                    8.0F,
                    12,
                    0.75F
            );
        }

        if (stack.is(ModItems.MELORITE) || stack.is(ModItems.RAW_MELORITE)) {
            return new GiftReaction(
                    "Kuromi grins at the powerful melorite.",
                    SoundEvents.ENCHANTMENT_TABLE_USE,
                    14,
                    10.0F,
                    15,
                    0.8F
            );
        }

        return new GiftReaction(
                "Kuromi accepts it, but looks thoroughly unimpressed.",
                SoundEvents.ITEM_PICKUP,
                5,
                3.0F,
                4,
                0.8F
        );
    }

    @Override
    protected Item lootBagItem() {
        return ModItems.KUROMI_LOOT_BAG;
    }

    @Override
    protected ItemStack levelReward(int level) {
        // Levels 2 through 15 each have a fixed stack. Any other value, including 1, 0, negatives
        // or 16 and above, gets the default of four black dye. For example, level 5 gives one loot
        // bag and level 20 gives four black dye.
        return switch (level) {
            case 2 -> new ItemStack(Items.BLACK_DYE, 8);
            case 3 -> new ItemStack(Items.SPIDER_EYE, 6);
            case 4 -> new ItemStack(Items.GUNPOWDER, 8);
            case 5 -> new ItemStack(ModItems.KUROMI_LOOT_BAG, 1);
            case 6 -> new ItemStack(Items.ENDER_PEARL, 2);
            case 7 -> new ItemStack(Items.BLACK_WOOL, 16);
            case 8 -> new ItemStack(Items.EXPERIENCE_BOTTLE, 8);
            case 9 -> new ItemStack(Items.FERMENTED_SPIDER_EYE, 4);
            case 10 -> new ItemStack(ModItems.KUROMI_LOOT_BAG, 2);
            case 11 -> new ItemStack(Items.OBSIDIAN, 8);
            case 12 -> new ItemStack(Items.ECHO_SHARD, 2);
            case 13 -> new ItemStack(Items.NAME_TAG, 1);
            case 14 -> new ItemStack(ModItems.KUROMI_LOOT_BAG, 3);
            case 15 -> new ItemStack(Items.NETHERITE_INGOT, 1);
            default -> new ItemStack(Items.BLACK_DYE, 4);
        };
    }

    @Override
    protected ItemStack randomBonusReward() {
        // nextInt(8) yields 0 to 7, so cases 0 to 6 and the default each have a one in eight
        // chance. A roll of 7 reaches the default and gives eight black dye.
        return switch (random.nextInt(8)) {
            case 0 -> new ItemStack(Items.SPIDER_EYE, 8);
            case 1 -> new ItemStack(Items.GUNPOWDER, 8);
            case 2 -> new ItemStack(Items.EXPERIENCE_BOTTLE, 6);
            case 3 -> new ItemStack(Items.AMETHYST_SHARD, 4);
            case 4 -> new ItemStack(Items.ENDER_PEARL, 1);
            case 5 -> new ItemStack(ModItems.KUROMI_LOOT_BAG, 1);
            case 6 -> new ItemStack(Items.OBSIDIAN, 4);
            default -> new ItemStack(Items.BLACK_DYE, 8);
        };
    }

    @Override
    protected void playAttackEffects(ServerLevel serverLevel, Entity target) {
        // Plays the magic sound from Kuromi's position, then spawns particles around the target at
        // 55 percent of its height. The particles are eight smoke puffs and six enchant glyphs,
        // each spread by the given x, y and z offsets.
        playSound(ModSounds.KUROMI_MAGIC, 0.55F, 0.8F);
        serverLevel.sendParticles(ParticleTypes.SMOKE, target.getX(), target.getY(0.55D), target.getZ(), 8, 0.25D, 0.3D, 0.25D, 0.02D);
        serverLevel.sendParticles(ParticleTypes.ENCHANT, target.getX(), target.getY(0.55D), target.getZ(), 6, 0.3D, 0.25D, 0.3D, 0.15D);
    }

    @Override
    protected String introductionLine() {
        return "Kuro-kuro. You found me. Fine. If we're doing this, we're starting with a prank notebook.";
    }

    @Override
    protected String firstMeetingResponse() {
        return "Kuromi flips open the prank notebook and writes your name under useful assistant.";
    }

    @Override
    protected String firstQuestStartedLine() {
        return "Kuromi opens the prank notebook. First scheme is officially your problem.";
    }

    @Override
    protected String startQuestResponse() {
        return "Kuromi flips to the next scheme.";
    }

    @Override
    protected String chatProgressLine() {
        // Reads the inherited quest fields. During a chat quest it reports progress as a fraction,
        // for example 2/3 when questProgress is 2 and questTarget is 3. For every other quest type
        // it repeats the quest description.
        if (questType == QuestType.CHAT) {
            return "Kuromi advances the notebook scheme. " + questProgress + "/" + questTarget + " beats are finished.";
        }
        return "Kuromi checks the current scheme: " + getQuestDescription();
    }

    @Override
    protected String readyLine() {
        // Builds the line from the inherited quest title, so it names whichever quest is active.
        return "Kuro-kuro. " + getQuestTitle() + " is complete. Turn it in before I pretend I never doubted you.";
    }

    @Override
    protected String sitLine() {
        return "Kuromi sits, pretending it was her idea.";
    }

    @Override
    protected String followLine() {
        return "Kuromi is ready to cause trouble with you.";
    }

    @Override
    protected String notReadyLine() {
        return "Kuromi says the job is not finished yet.";
    }

    @Override
    protected String questCompleteLine() {
        return "Scheme complete! Kuromi hands over a suspicious reward bundle.";
    }

    /**
     * Witch particles mark gifts, apart from the smoke and enchant particles used for attacks.
     */
    @Override
    protected ParticleOptions giftParticle() {
        return ParticleTypes.WITCH;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // nextInt(5) yields 0 to 4, and the fifth sound is the default arm, reached on a roll of
        // 4. Each of the five sounds therefore has a one in five chance.
        return switch (random.nextInt(5)) {
            case 0 -> ModSounds.KUROMI_AMBIENT;
            case 1 -> ModSounds.KUROMI_AMBIENT_2;
            case 2 -> ModSounds.KUROMI_AMBIENT_3;
            case 3 -> ModSounds.KUROMI_AMBIENT_4;
            default -> ModSounds.KUROMI_AMBIENT_5;
        };
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return ModSounds.KUROMI_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.KUROMI_DEATH;
    }

    /**
     * Speed values returned to the base class: attacking is fastest at 1.30, following comes next
     * at 1.10 and strolling is slowest at 0.75.
     */
    @Override
    protected double followSpeed() {
        return 1.10D;
    }

    @Override
    protected double attackSpeed() {
        return 1.30D;
    }

    @Override
    protected double strollSpeed() {
        return 0.75D;
    }

    @Override
    protected float rewardPitch() {
        return 0.85F;
    }

    /**
     * Returns the inherited attack-animation flag under a Kuromi-specific public name.
     */
    public boolean isUsingMischiefAttack() {
        return isUsingAttackAnimation();
    }

    /**
     * Shared by taming and gift reactions. It matches exactly the five item types listed in
     * GROSS_GIFTS and ignores the stack count.
     */
    private static boolean isGrossItem(ItemStack stack) {
        return stack.is(Items.SPIDER_EYE)
                || stack.is(Items.FERMENTED_SPIDER_EYE)
                || stack.is(Items.ROTTEN_FLESH)
                || stack.is(Items.POISONOUS_POTATO)
                || stack.is(Items.PUFFERFISH);
    }
}
