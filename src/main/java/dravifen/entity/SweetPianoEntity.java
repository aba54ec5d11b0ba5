/*
 * Defines a sheep-voiced tamable companion by supplying species data to the shared companion base
 * class: quest definitions, taming and gift items, level and random rewards, dialogue lines,
 * sounds, attributes and movement speeds. The base class calls these overrides, and this class
 * keeps no per-entity state of its own, only static tables and the inherited quest fields, which
 * it rewrites after loading. Interacting on the server sends a payload to that player's client to
 * open the menu.
 */
package dravifen.entity;

import dravifen.item.ModItems;
import dravifen.network.OpenSweetPianoMenuPayload;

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
import net.minecraft.world.level.storage.ValueInput;

public class SweetPianoEntity extends AbstractSanrioCompanionEntity {
    /**
     * Base pitch for every voice sound. The jitter in sweetPianoVoicePitch keeps results within
     * 1.47 to 1.63.
     */
    private static final float VOICE_PITCH = 1.55F;
    /**
     * Item pool for the Fluffy Flower Basket collection quest. Each entry pairs a display name
     * with an item and a number.
     */
    private static final QuestItem[] FLOWER_ITEMS = new QuestItem[] {
            new QuestItem("pink petals", Items.PINK_PETALS, 8),
            new QuestItem("pink tulips", Items.PINK_TULIP, 5),
            new QuestItem("peonies", Items.PEONY, 4),
            new QuestItem("alliums", Items.ALLIUM, 4),
            new QuestItem("lilies of the valley", Items.LILY_OF_THE_VALLEY, 4)
    };
    private static final QuestItem[] SWEET_GIFTS = new QuestItem[] {
            new QuestItem("cookies", Items.COOKIE, 2),
            new QuestItem("sugar", Items.SUGAR, 3),
            new QuestItem("eggs", Items.EGG, 2),
            new QuestItem("honey bottles", Items.HONEY_BOTTLE, 1),
            new QuestItem("cake", Items.CAKE, 1)
    };
    /**
     * Returned by questDefinitions. Hunt and chat quests pass an empty item array. The last
     * entry's single hay bale item matches the values readAdditionalSaveData writes over a loaded
     * companionship quest.
     */
    private static final QuestDefinition[] QUESTS = new QuestDefinition[] {
            new QuestDefinition("Fluffy Flower Basket", QuestType.COLLECTION, 0, FLOWER_ITEMS,
                    "Maaah... maa?", "Maa... maa.", "Maaah! Maa maa.", "Maa, maaah.",
                    Items.PINK_PETALS, 12, Items.WHITE_WOOL, 8),
            new QuestDefinition("Meadow Guard", QuestType.HUNT, 2, new QuestItem[0],
                    "Maaah! Maa!", "Maa... maaah!", "MAAH!!!! Maa!", "Maa! Maa maa!",
                    Items.EXPERIENCE_BOTTLE, 4, Items.PINK_TULIP, 6),
            new QuestDefinition("Quiet Tea Break", QuestType.CHAT, 3, new QuestItem[0],
                    "Maaah... maa maa.", "Maa... maaah...", "Maaah. Maa maa!", "Maa... maa?",
                    Items.COOKIE, 8, Items.PAPER, 6),
            new QuestDefinition("Meringue Treat", QuestType.GIFT, 2, SWEET_GIFTS,
                    "Maaah? Maa maa!", "Maa... maa?", "MAAH!!!! Maaah!", "Maa maa... maa!",
                    Items.SUGAR, 10, Items.COOKIE, 8),
            new QuestDefinition("A Cozy Hay Bale", QuestType.COLLECTION, 0,
                    new QuestItem[] { new QuestItem("hay bale", Items.HAY_BLOCK, 1) },
                    "Maaah... maa?", "Maa! Maa maa.", "Maaah! Maaah!", "Maa maa... maa!",
                    Items.CHERRY_SAPLING, 2, ModItems.SWEET_PIANO_LOOT_BAG, 1)
    };

    public SweetPianoEntity(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    /**
     * Starts from the default mob attributes and overrides health to 40, attack damage to 7 and
     * movement speed to 0.32.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return TamableAnimal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 40.0)
                .add(Attributes.ATTACK_DAMAGE, 7.0)
                .add(Attributes.MOVEMENT_SPEED, 0.32);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        // The super call must come first so the inherited quest fields hold the loaded values
        // before they are checked.
        super.readAdditionalSaveData(input);
        // A saved companionship quest is replaced by the hay bale collection quest.
        if (questType == QuestType.COMPANIONSHIP) {
            // These four fields mirror the A Cozy Hay Bale entry: one hay bale as the target, with
            // progress reset to 0 so old progress cannot exceed the new target.
            questType = QuestType.COLLECTION;
            questProgress = 0;
            questTarget = 1;
            questItem = "hay bale";
        }
    }

    @Override
    protected String savePrefix() {
        return "SweetPiano";
    }

    @Override
    protected String displayName() {
        return "My Sweet Piano";
    }

    @Override
    protected boolean isTamingItem(ItemStack stack) {
        // getGiftReaction also checks these items first, so wheat and the other taming items get
        // the top reaction even though they are not listed there.
        return stack.is(Items.COOKIE) || stack.is(Items.SUGAR) || stack.is(Items.WHEAT) || stack.is(Items.PINK_PETALS);
    }

    @Override
    public void openInteractionMenu(Player player) {
        // Only a server-side player can receive the payload. On a client-side player this call
        // does nothing.
        if (player instanceof ServerPlayer serverPlayer) {
            ServerPlayNetworking.send(serverPlayer, OpenSweetPianoMenuPayload.fromSweetPiano(this, serverPlayer));
        }
    }

    @Override
    protected QuestDefinition[] questDefinitions() {
        return QUESTS;
    }

    @Override
    protected GiftReaction getGiftReaction(ItemStack stack) {
        // The checks run top to bottom and the first match wins. A stack is tested against the
        // taming items before the flower, wool and melorite groups.
        if (isTamingItem(stack) || stack.is(Items.CAKE) || stack.is(Items.EGG) || stack.is(Items.HONEY_BOTTLE) || stack.is(Items.PUMPKIN_PIE)) {
            return new GiftReaction("MAAH!!!! Maaah!", SoundEvents.ITEM_PICKUP, 12, 7.0F, 12, 1.35F);
        }
        if (stack.is(Items.PINK_TULIP) || stack.is(Items.PEONY) || stack.is(Items.ALLIUM) || stack.is(Items.LILY_OF_THE_VALLEY)) {
            return new GiftReaction("Maaah! Maa maa!", SoundEvents.ALLAY_ITEM_GIVEN, 10, 5.0F, 10, 1.45F);
        }
        if (stack.is(Items.WHITE_WOOL) || stack.is(Items.PINK_WOOL)) {
            return new GiftReaction("Maaah... maa.", SoundEvents.WOOL_PLACE, 8, 4.0F, 7, 1.25F);
        }
        if (stack.is(ModItems.MELORITE) || stack.is(ModItems.RAW_MELORITE)) {
            return new GiftReaction("Maa? Maaah!", SoundEvents.AMETHYST_BLOCK_CHIME, 12, 8.0F, 12, 1.3F);
        }
        // Fallback for any stack that matches none of the groups above.
        return new GiftReaction("Maa... maaah.", SoundEvents.ITEM_PICKUP, 5, 3.0F, 4, 1.3F);
    }

    @Override
    protected Item lootBagItem() {
        return ModItems.SWEET_PIANO_LOOT_BAG;
    }

    @Override
    protected ItemStack levelReward(int level) {
        // Levels 2 through 15 each map to a fixed stack. Any other level, such as 1 or 16, gets 8
        // pink petals. Loot bag rewards grow from 1 to 2 to 3 at levels 5, 10 and 14.
        return switch (level) {
            case 2 -> new ItemStack(Items.PINK_PETALS, 12);
            case 3 -> new ItemStack(Items.COOKIE, 8);
            case 4 -> new ItemStack(Items.WHITE_WOOL, 12);
            case 5 -> new ItemStack(ModItems.SWEET_PIANO_LOOT_BAG, 1);
            case 6 -> new ItemStack(Items.PINK_TULIP, 8);
            case 7 -> new ItemStack(Items.HONEY_BOTTLE, 4);
            case 8 -> new ItemStack(Items.EXPERIENCE_BOTTLE, 6);
            case 9 -> new ItemStack(Items.NAME_TAG, 1);
            case 10 -> new ItemStack(ModItems.SWEET_PIANO_LOOT_BAG, 2);
            case 11 -> new ItemStack(Items.CHERRY_SAPLING, 3);
            case 12 -> new ItemStack(ModItems.RAW_MELORITE, 3);
            case 13 -> new ItemStack(Items.GOLDEN_CARROT, 4);
            case 14 -> new ItemStack(ModItems.SWEET_PIANO_LOOT_BAG, 3);
            case 15 -> new ItemStack(ModItems.MELORITE, 2);
            default -> new ItemStack(Items.PINK_PETALS, 8);
        };
    }

    @Override
    protected ItemStack randomBonusReward() {
        // nextInt(8) yields 0 through 7, so each outcome has a 1 in 8 chance. A roll of 7 falls
        // through to the default pink tulips.
        return switch (this.random.nextInt(8)) {
            case 0 -> new ItemStack(Items.COOKIE, 10);
            case 1 -> new ItemStack(Items.PINK_PETALS, 16);
            case 2 -> new ItemStack(Items.WHITE_WOOL, 12);
            case 3 -> new ItemStack(Items.HONEY_BOTTLE, 3);
            case 4 -> new ItemStack(ModItems.RAW_MELORITE, 2);
            case 5 -> new ItemStack(ModItems.SWEET_PIANO_LOOT_BAG, 1);
            case 6 -> new ItemStack(Items.EMERALD, 3);
            default -> new ItemStack(Items.PINK_TULIP, 8);
        };
    }

    @Override
    protected void playAttackEffects(ServerLevel level, Entity target) {
        this.playSound(SoundEvents.SHEEP_AMBIENT, 0.45F, sweetPianoVoicePitch());
        // Spawns 6 cloud particles at 55% of the target's height, spread 0.22 on each axis with
        // speed 0.01.
        level.sendParticles(ParticleTypes.CLOUD, target.getX(), target.getY(0.55), target.getZ(), 6, 0.22, 0.22, 0.22, 0.01);
    }

    @Override
    protected String introductionLine() {
        return "Maaah... maa? Maa maa!";
    }

    @Override
    protected String firstMeetingResponse() {
        return "Maa... maaah!";
    }

    @Override
    protected String firstQuestStartedLine() {
        return "Maaah! Maa maa.";
    }

    @Override
    protected String startQuestResponse() {
        return "Maa... maa? Maaah!";
    }

    @Override
    protected String chatProgressLine() {
        // The line depends on the current quest type. Only chat quests get the longer line.
        return questType == QuestType.CHAT ? "Maaah... maa maa. Maa!" : "Maa! Maa maa.";
    }

    @Override
    protected String readyLine() {
        return "MAAH!!!! Maaah!";
    }

    @Override
    protected String sitLine() {
        return "Maaah... maa.";
    }

    @Override
    protected String followLine() {
        return "Maa! Maa maa!";
    }

    @Override
    protected String emptyGiftLine() {
        return "Maa...?";
    }

    @Override
    protected String talkToStartLine() {
        return "Maa? Maaah...";
    }

    @Override
    protected String notReadyLine() {
        return "Maa... maa.";
    }

    @Override
    protected String questCompleteLine() {
        return "MAAH!!!! Maa maa maa!";
    }

    @Override
    protected ParticleOptions giftParticle() {
        return ParticleTypes.HEART;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.SHEEP_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.SHEEP_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.SHEEP_DEATH;
    }

    @Override
    public float getVoicePitch() {
        // Routes the pitch used for vanilla voice sounds through the same jitter, so ambient, hurt
        // and death sounds share the pitch range of the taming and quiet voices.
        return sweetPianoVoicePitch();
    }

    @Override
    protected void playTamingSound() {
        // The taming sound plays at volume 0.4, a bit louder than the quiet voice at 0.3.
        this.playSound(SoundEvents.SHEEP_AMBIENT, 0.4F, sweetPianoVoicePitch());
    }

    @Override
    protected void playQuietVoice() {
        this.playSound(SoundEvents.SHEEP_AMBIENT, 0.3F, sweetPianoVoicePitch());
    }

    private float sweetPianoVoicePitch() {
        // The difference of two uniform floats lies between -1 and 1 and clusters near 0. For
        // example, 0.9 minus 0.4 is 0.5, times 0.08 gives 0.04, for a pitch of 1.59.
        return VOICE_PITCH + (this.random.nextFloat() - this.random.nextFloat()) * 0.08F;
    }

    @Override
    protected double followSpeed() {
        // Among the three speeds, attacking at 1.15 is the fastest, following at 1.05 is in the
        // middle, and strolling at 0.72 is the slowest.
        return 1.05;
    }

    @Override
    protected double attackSpeed() {
        return 1.15;
    }

    @Override
    protected double strollSpeed() {
        return 0.72;
    }

    @Override
    protected int attackAnimationTicks() {
        // 11 ticks is 0.55 seconds at the game's 20 ticks per second.
        return 11;
    }
}
