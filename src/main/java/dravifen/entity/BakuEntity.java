/*
 * Defines a tameable companion mob that can carry a tamed Kuromi owned by the same player and fly
 * while she rides. On the server, tick tries every 35 ticks to seat a nearby eligible Kuromi.
 * Every tick, aiStep runs the flight logic: gravity is off while carrying, a target is chosen,
 * horizontal and vertical steering are applied, and strikes alternate between the two riders. A
 * sneaking owner's interaction, or a sit order, unseats Kuromi and starts a remount cooldown that
 * tick respects. The remaining overrides supply the base companion class with quests, taming
 * items, gift reactions, rewards, dialogue lines, sounds and speeds.
 */
package dravifen.entity;

import dravifen.item.ModItems;
import dravifen.network.OpenBakuMenuPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BakuEntity extends AbstractSanrioCompanionEntity {
    /**
     * Inflates the bounding box by this many blocks on every side when looking for a Kuromi to
     * seat.
     */
    private static final double KUROMI_MOUNT_RANGE = 4.0;
    /**
     * Set by dismountKuromi and counted down in tick. Automatic mounting is only tried once it
     * reaches zero, which at 20 ticks per second is about six seconds.
     */
    private static final int KUROMI_REMOUNT_COOLDOWN_TICKS = 120;
    /**
     * Set only after a mounted hit lands. It is reset to zero whenever Baku is not carrying
     * Kuromi, so the first strike after takeoff is never delayed.
     */
    private static final int FLIGHT_ATTACK_COOLDOWN_TICKS = 12;
    /**
     * Squared distance, about 2.4 blocks.
     */
    private static final double FLIGHT_ATTACK_RANGE_SQR = 5.75;
    /**
     * Squared distance: 1600 is 40 squared, so targets farther than 40 blocks are dropped.
     */
    private static final double FLIGHT_TARGET_MAX_RANGE_SQR = 1600.0;
    private static final float VOICE_PITCH = 1.6F;

    private int kuromiRemountCooldownTicks = 0;
    private int flightAttackCooldownTicks = 0;
    /**
     * Incremented on every mounted attack attempt, and its low bit picks who strikes first.
     * Wrapping past Integer.MAX_VALUE still alternates, because MAX_VALUE is odd and MIN_VALUE is
     * even.
     */
    private int flightAttackSequence = 0;

    /**
     * Item pool handed to the COLLECTION quest below.
     */
    private static final QuestItem[] DREAM_ERRAND_ITEMS = new QuestItem[] {
            new QuestItem("purple dye", Items.PURPLE_DYE, 8),
            new QuestItem("baked potatoes", Items.BAKED_POTATO, 6),
            new QuestItem("phantom membranes", Items.PHANTOM_MEMBRANE, 2),
            new QuestItem("amethyst shards", Items.AMETHYST_SHARD, 6),
            new QuestItem("spider eyes", Items.SPIDER_EYE, 5)
    };

    /**
     * Item pool handed to the GIFT quest below.
     */
    private static final QuestItem[] DREAM_GIFTS = new QuestItem[] {
            new QuestItem("baked potatoes", Items.BAKED_POTATO, 2),
            new QuestItem("poisonous potatoes", Items.POISONOUS_POTATO, 2),
            new QuestItem("fermented spider eyes", Items.FERMENTED_SPIDER_EYE, 1),
            new QuestItem("phantom membranes", Items.PHANTOM_MEMBRANE, 1),
            new QuestItem("purple dye", Items.PURPLE_DYE, 3)
    };

    /**
     * One definition per QuestType, returned by questDefinitions. Quests with no item pool pass an
     * empty array rather than null.
     */
    private static final QuestDefinition[] QUESTS = new QuestDefinition[] {
            new QuestDefinition(
                    "Night Flight Supplies",
                    QuestType.COLLECTION,
                    0,
                    DREAM_ERRAND_ITEMS,
                    "Baku snorts softly and asks for supplies before Kuromi's next dramatic flight.",
                    "Baku checks the supply pile and waits for the missing items.",
                    "Baku nods like this is definitely an official Kuromi errand.",
                    "Hold the requested stack, then press Turn In.",
                    Items.PURPLE_DYE, 10,
                    Items.PHANTOM_MEMBRANE, 2
            ),
            new QuestDefinition(
                    "Dream Guard Charge",
                    QuestType.HUNT,
                    3,
                    new QuestItem[0],
                    "Baku wants to look brave enough to guard Kuromi's next scheme.",
                    "Baku stomps once, then looks around for danger.",
                    "You help Baku practice a dramatic guardian charge.",
                    "Let Baku land attacks while he follows you.",
                    Items.EXPERIENCE_BOTTLE, 6,
                    Items.AMETHYST_SHARD, 6
            ),
            new QuestDefinition(
                    "Sleepy Scheme Notes",
                    QuestType.CHAT,
                    3,
                    new QuestItem[0],
                    "Baku has a sleepy report about Kuromi, flying ears, and snack breaks.",
                    "Baku is ready to give another quiet report.",
                    "Baku snuffles through a surprisingly detailed scheme note.",
                    "Use Continue in the Chat tab to advance this report.",
                    Items.PAPER, 8,
                    Items.PURPLE_DYE, 6
            ),
            new QuestDefinition(
                    "Dream Snack",
                    QuestType.GIFT,
                    2,
                    DREAM_GIFTS,
                    "Baku flies better after a snack, especially if Kuromi says it looks suspicious.",
                    "Baku sniffs at your hand and waits for a snack.",
                    "Baku looks very serious about snack-based flight preparation.",
                    "Use the Gift button while holding the requested snack.",
                    Items.BAKED_POTATO, 6,
                    Items.PURPLE_DYE, 8
            ),
            new QuestDefinition(
                    "Kuromi Air Route",
                    QuestType.COMPANIONSHIP,
                    8,
                    new QuestItem[0],
                    "Baku wants to stay close enough for Kuromi to hop on when trouble starts.",
                    "Baku practices keeping pace beside you.",
                    "You walk with Baku while he watches for Kuromi.",
                    "Keep Baku near you while he is following, not sitting.",
                    Items.FEATHER, 8,
                    ModItems.BAKU_LOOT_BAG, 1
            )
    };

    public BakuEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Starts from the standard mob attribute set and overrides only health, attack damage and
     * speed.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return TamableAnimal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 48.0)
                .add(Attributes.ATTACK_DAMAGE, 9.0)
                .add(Attributes.MOVEMENT_SPEED, 0.32);
    }

    @Override
    public void tick() {
        super.tick();
        // The countdown runs on both sides, but only the server checks it.
        if (kuromiRemountCooldownTicks > 0) {
            kuromiRemountCooldownTicks--;
        }
        // The modulo on tickCount limits the entity search to once every 35 ticks. Sitting,
        // carrying a rider or being untamed skip the search entirely.
        if (!this.level().isClientSide()
                && kuromiRemountCooldownTicks <= 0
                && isTame()
                && !isOrderedToSit()
                && !isFlyingWithKuromi()
                && this.tickCount % 35 == 0) {
            tryMountNearbyKuromi();
        }
    }

    @Override
    public void aiStep() {
        super.aiStep();
        tickKuromiFlight();
    }

    public boolean isFlyingWithKuromi() {
        // Any Kuromi passenger counts. This drives gravity, seat height, fall damage and the
        // dismount checks.
        return this.hasPassenger(passenger -> passenger instanceof KuromiEntity);
    }

    private void tryMountNearbyKuromi() {
        LivingEntity owner = getOwner();
        if (owner == null) {
            return;
        }
        // Seats the first Kuromi that passes every check and then stops. canAddPassenger would
        // refuse a second rider anyway.
        for (KuromiEntity kuromi : this.level().getEntitiesOfClass(KuromiEntity.class, this.getBoundingBox().inflate(KUROMI_MOUNT_RANGE))) {
            if (kuromi.isAlive()
                    && kuromi.isTame()
                    && kuromi.isOwnedBy(owner)
                    && !kuromi.isOrderedToSit()
                    && !kuromi.isPassenger()) {
                kuromi.startRiding(this, true, true);
                playSound(SoundEvents.BAT_TAKEOFF, 0.55F, 0.8F);
                break;
            }
        }
    }

    private void tickKuromiFlight() {
        // Gravity is toggled on both sides so the client's movement prediction matches the server.
        boolean flying = isFlyingWithKuromi();
        setNoGravity(flying);
        if (!flying) {
            flightAttackCooldownTicks = 0;
            return;
        }

        // Clearing fallDistance each flying tick keeps a long hover from building up fall damage
        // for when Kuromi leaves.
        this.fallDistance = 0.0;
        // Steering is computed only on the server; hurtMarked below pushes the resulting velocity
        // to clients.
        if (this.level().isClientSide()) {
            return;
        }

        LivingEntity owner = getOwner();
        KuromiEntity kuromi = getKuromiPassenger();
        LivingEntity flightTarget = findFlightTarget(kuromi, owner);
        Vec3 current = getDeltaMovement();
        Vec3 horizontal = Vec3.ZERO;
        // The fallback with no target and no owner makes Baku climb slowly from its current
        // height.
        double targetY = this.getY() + 0.55;

        if (flightTarget != null) {
            setTarget(flightTarget);
            if (kuromi != null) {
                kuromi.setTarget(flightTarget);
            }
            // Aims at 65% of the target's height plus 0.25, so Baku hovers around the target's
            // upper body.
            targetY = flightTarget.getY(0.65) + 0.25;
            Vec3 toTarget = new Vec3(flightTarget.getX() - this.getX(), 0.0, flightTarget.getZ() - this.getZ());
            double distanceSqr = toTarget.lengthSqr();
            // Within one block there is no horizontal push. Otherwise speed is 0.035 per block,
            // capped at 0.32: at 5 blocks the push is 0.175, and the cap is reached beyond about
            // 9.1 blocks.
            if (distanceSqr > 1.0) {
                horizontal = toTarget.normalize().scale(Math.min(0.32, Math.sqrt(distanceSqr) * 0.035));
            }
            tickMountedAttack(kuromi, flightTarget);
        } else if (owner != null) {
            // Holds 1.6 blocks above the owner's feet and only closes in beyond 3 blocks (9
            // squared). At 0.025 per block, the 0.24 cap is reached beyond 9.6 blocks.
            targetY = owner.getY() + 1.6;
            Vec3 toOwner = new Vec3(owner.getX() - this.getX(), 0.0, owner.getZ() - this.getZ());
            double distanceSqr = toOwner.lengthSqr();
            if (distanceSqr > 9.0) {
                horizontal = toOwner.normalize().scale(Math.min(0.24, Math.sqrt(distanceSqr) * 0.025));
            }
        }

        // A small sine bob with amplitude 0.018. Adding the entity id puts separate Bakus out of
        // phase with each other.
        double hover = Math.sin((this.tickCount + this.getId()) * 0.22) * 0.018;
        // Vertical speed is 8% of the height gap, clamped asymmetrically. Two blocks below the
        // target gives 0.16, clamped to 0.13; two blocks above gives -0.16, clamped to -0.09, so
        // climbing is faster than sinking.
        double ySpeed = Mth.clamp((targetY - this.getY()) * 0.08, -0.09, 0.13) + hover;
        // Keeping 55% of last tick's horizontal velocity blends the new steering with the old,
        // which smooths turns.
        setDeltaMovement(
                current.x * 0.55 + horizontal.x,
                ySpeed,
                current.z * 0.55 + horizontal.z
        );
        // Turns toward the same horizontal velocity that was just applied, so the facing matches
        // the flight path.
        rotateTowardFlight(current.x * 0.55 + horizontal.x, current.z * 0.55 + horizontal.z);
        // Flags the entity so the server-set velocity is sent to clients.
        this.hurtMarked = true;
    }

    private KuromiEntity getKuromiPassenger() {
        Entity passenger = this.getFirstPassenger();
        // Returns null when there is no rider or the first rider is not a Kuromi.
        return passenger instanceof KuromiEntity kuromi ? kuromi : null;
    }

    /**
     * Prefers Baku's own target, then Kuromi's. If neither is valid, both stale targets are
     * cleared so the pair stops chasing. When only Kuromi's target is valid, the caller overwrites
     * Baku's target with it.
     */
    private LivingEntity findFlightTarget(KuromiEntity kuromi, LivingEntity owner) {
        LivingEntity bakuTarget = getTarget();
        if (isValidFlightTarget(bakuTarget, kuromi, owner)) {
            return bakuTarget;
        }

        LivingEntity kuromiTarget = kuromi == null ? null : kuromi.getTarget();
        if (isValidFlightTarget(kuromiTarget, kuromi, owner)) {
            return kuromiTarget;
        }

        if (bakuTarget != null) {
            setTarget(null);
        }
        if (kuromi != null && kuromiTarget != null) {
            kuromi.setTarget(null);
        }
        return null;
    }

    /**
     * Players are never valid here, even hostile ones, so mounted flight only chases non-player
     * mobs. Self, the rider and the owner are excluded, and anything beyond 40 blocks is dropped.
     */
    private boolean isValidFlightTarget(LivingEntity target, KuromiEntity kuromi, LivingEntity owner) {
        return target != null
                && target.isAlive()
                && !(target instanceof Player)
                && target != this
                && target != kuromi
                && target != owner
                && this.distanceToSqr(target) <= FLIGHT_TARGET_MAX_RANGE_SQR;
    }

    private void tickMountedAttack(KuromiEntity kuromi, LivingEntity target) {
        // The cooldown only counts down while a flight target exists, because this method runs
        // only in that case.
        if (flightAttackCooldownTicks > 0) {
            flightAttackCooldownTicks--;
        }
        // Also binds serverLevel for the doHurtTarget calls; a client level or missing rider ends
        // the attempt.
        if (kuromi == null
                || this.distanceToSqr(target) > FLIGHT_ATTACK_RANGE_SQR
                || !(this.level() instanceof ServerLevel serverLevel)
                || flightAttackCooldownTicks > 0) {
            return;
        }

        // Alternate which rider strikes first; the other one tries if that hit fails.
        boolean kuromiAttacks = (flightAttackSequence++ & 1) == 0;
        // With the sequence at 0, Kuromi swings first and the counter becomes 1. On the next
        // attempt Baku swings first.
        boolean success = kuromiAttacks
                ? kuromi.doHurtTarget(serverLevel, target)
                : doHurtTarget(serverLevel, target);
        if (!success) {
            success = kuromiAttacks
                    ? doHurtTarget(serverLevel, target)
                    : kuromi.doHurtTarget(serverLevel, target);
        }
        // The cooldown is set only when one of the two hits lands, so a double miss is retried on
        // the next tick.
        if (success) {
            flightAttackCooldownTicks = FLIGHT_ATTACK_COOLDOWN_TICKS;
        }
    }

    private void rotateTowardFlight(double xMovement, double zMovement) {
        // 0.0004 is 0.02 squared. Below that speed, atan2 on a near-zero vector would make the
        // heading jitter.
        if (xMovement * xMovement + zMovement * zMovement < 0.0004) {
            return;
        }
        // Subtracting 90 converts the math angle to Minecraft yaw, where 0 faces +Z. Moving along
        // +Z gives atan2 of 90, minus 90, which is 0.
        float targetYaw = (float) Math.toDegrees(Math.atan2(zMovement, xMovement)) - 90.0F;
        // wrapDegrees picks the shorter way round, and the turn is capped at 8 degrees per tick.
        // From 170 toward -170 the raw difference of -340 wraps to 20, which is clamped to 8.
        float turn = Mth.clamp(Mth.wrapDegrees(targetYaw - this.getYRot()), -8.0F, 8.0F);
        float nextYaw = this.getYRot() + turn;
        this.setYRot(nextYaw);
        this.setYBodyRot(nextYaw);
        this.setYHeadRot(nextYaw);
    }

    @Override
    protected boolean canAddPassenger(Entity passenger) {
        // Accepts only a Kuromi, and only while no one else is riding.
        return passenger instanceof KuromiEntity && this.getPassengers().isEmpty();
    }

    @Override
    protected void positionRider(Entity passenger, Entity.MoveFunction callback) {
        if (this.hasPassenger(passenger)) {
            // Kuromi sits higher on Baku's back, at 0.66; the lower 0.08 offset applies only to a
            // rider that is not a Kuromi.
            double seatYOffset = isFlyingWithKuromi() ? 0.66 : 0.08;
            callback.accept(passenger, this.getX(), this.getY() + seatYOffset, this.getZ());
            // Keeps the rider's yaw, body and head locked to Baku's heading so she faces the
            // direction of flight.
            passenger.setYRot(this.getYRot());
            if (passenger instanceof LivingEntity livingPassenger) {
                livingPassenger.setYBodyRot(this.getYRot());
                livingPassenger.setYHeadRot(this.getYRot());
            }
        }
    }

    @Override
    public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource source) {
        // No fall damage is taken while carrying Kuromi.
        return isFlyingWithKuromi() ? false : super.causeFallDamage(fallDistance, damageMultiplier, source);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // A sneaking owner using the main hand on a flying Baku unseats Kuromi. Every other
        // interaction falls through to the base class.
        if (hand == InteractionHand.MAIN_HAND
                && player.isSecondaryUseActive()
                && isTame()
                && isOwnedBy(player)
                && isFlyingWithKuromi()) {
            if (!this.level().isClientSide()) {
                dismountKuromi(player);
            }
            // Returns SUCCESS on the client as well, so the base interaction does not also run
            // there.
            return InteractionResult.SUCCESS;
        }

        return super.mobInteract(player, hand);
    }

    @Override
    public void toggleSittingFromMenu(Player player) {
        // Toggles first and then checks the result, so Kuromi is only unseated when this call made
        // Baku sit.
        super.toggleSittingFromMenu(player);
        if (isOrderedToSit()) {
            dismountKuromi(player);
        }
    }

    /**
     * Does nothing unless a Kuromi is riding.
     */
    private void dismountKuromi(Player player) {
        Entity passenger = this.getFirstPassenger();
        if (!(passenger instanceof KuromiEntity kuromi)) {
            return;
        }
        kuromi.stopRiding();
        // Kuromi keeps a quarter of Baku's horizontal speed and none of its vertical speed, so she
        // steps off instead of being flung.
        kuromi.setDeltaMovement(getDeltaMovement().multiply(0.25, 0.0, 0.25));
        // Without this cooldown, the next 35-tick check in tick could reseat her right away once
        // Baku is no longer sitting.
        kuromiRemountCooldownTicks = KUROMI_REMOUNT_COOLDOWN_TICKS;
        // Restores gravity at once instead of waiting for the next aiStep.
        setNoGravity(false);
        playSound(SoundEvents.BAT_TAKEOFF, 0.4F, 0.65F);
        player.sendOverlayMessage(Component.literal("Kuromi hops off Baku."));
    }

    @Override
    protected String savePrefix() {
        return "Baku";
    }

    @Override
    protected String displayName() {
        return "Baku";
    }

    @Override
    protected boolean isTamingItem(ItemStack stack) {
        // These items tame Baku and also get the top gift reaction below.
        return stack.is(Items.BAKED_POTATO)
                || stack.is(Items.POISONOUS_POTATO)
                || stack.is(Items.PURPLE_DYE)
                || stack.is(Items.SPIDER_EYE)
                || stack.is(Items.FERMENTED_SPIDER_EYE);
    }

    @Override
    public void openInteractionMenu(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            ServerPlayNetworking.send(serverPlayer, OpenBakuMenuPayload.fromBaku(this, serverPlayer));
        }
    }

    @Override
    protected QuestDefinition[] questDefinitions() {
        return QUESTS;
    }

    @Override
    protected GiftReaction getGiftReaction(ItemStack stack) {
        // Checks run in order and the first match wins; every other item falls through to the
        // generic nod.
        if (isTamingItem(stack) || stack.is(Items.PHANTOM_MEMBRANE)) {
            return new GiftReaction("Baku happily snuffles up the dream snack.", SoundEvents.WARDEN_SNIFF, 12, 8.0F, 14, 1.6F);
        }
        if (stack.is(Items.AMETHYST_SHARD) || stack.is(Items.FEATHER) || stack.is(Items.PAPER)) {
            return new GiftReaction("Baku stores the flight supply for Kuromi.", SoundEvents.ALLAY_ITEM_GIVEN, 9, 6.0F, 9, 0.9F);
        }
        if (stack.is(ModItems.MELORITE) || stack.is(ModItems.RAW_MELORITE)) {
            return new GiftReaction("Baku snorts at the shiny melorite like it belongs in a dream.", SoundEvents.AMETHYST_BLOCK_CHIME, 12, 8.0F, 12, 0.8F);
        }
        return new GiftReaction("Baku accepts the gift with a sleepy little nod.", SoundEvents.ITEM_PICKUP, 5, 3.0F, 4, 0.85F);
    }

    @Override
    protected Item lootBagItem() {
        return ModItems.BAKU_LOOT_BAG;
    }

    @Override
    protected ItemStack levelReward(int level) {
        // Levels 2 to 15 each have their own stack. Level 1, levels above 15 and any other value
        // get 4 purple dye.
        return switch (level) {
            case 2 -> new ItemStack(Items.PURPLE_DYE, 8);
            case 3 -> new ItemStack(Items.BAKED_POTATO, 8);
            case 4 -> new ItemStack(Items.PHANTOM_MEMBRANE, 2);
            case 5 -> new ItemStack(ModItems.BAKU_LOOT_BAG, 1);
            case 6 -> new ItemStack(Items.AMETHYST_SHARD, 8);
            case 7 -> new ItemStack(Items.FEATHER, 12);
            case 8 -> new ItemStack(Items.EXPERIENCE_BOTTLE, 8);
            case 9 -> new ItemStack(Items.NAME_TAG, 1);
            case 10 -> new ItemStack(ModItems.BAKU_LOOT_BAG, 2);
            case 11 -> new ItemStack(Items.ENDER_PEARL, 2);
            case 12 -> new ItemStack(ModItems.RAW_MELORITE, 3);
            case 13 -> new ItemStack(Items.PHANTOM_MEMBRANE, 4);
            case 14 -> new ItemStack(ModItems.BAKU_LOOT_BAG, 3);
            case 15 -> new ItemStack(ModItems.MELORITE, 2);
            default -> new ItemStack(Items.PURPLE_DYE, 4);
        };
    }

    @Override
    protected ItemStack randomBonusReward() {
        // nextInt(8) returns 0 to 7, so each stack has a 1 in 8 chance, with 7 reaching the
        // feather default.
        return switch (random.nextInt(8)) {
            case 0 -> new ItemStack(Items.PURPLE_DYE, 12);
            case 1 -> new ItemStack(Items.BAKED_POTATO, 8);
            case 2 -> new ItemStack(Items.PHANTOM_MEMBRANE, 2);
            case 3 -> new ItemStack(Items.AMETHYST_SHARD, 6);
            case 4 -> new ItemStack(ModItems.RAW_MELORITE, 2);
            case 5 -> new ItemStack(ModItems.BAKU_LOOT_BAG, 1);
            case 6 -> new ItemStack(Items.ENDER_PEARL, 1);
            default -> new ItemStack(Items.FEATHER, 10);
        };
    }

    @Override
    protected void playAttackEffects(ServerLevel level, Entity target) {
        // Also spawns portal and cloud particles at the target. These effects use the randomized
        // voice pitch shared with Baku's other sounds.
        playSound(SoundEvents.WARDEN_ROAR, 0.5F, bakuVoicePitch());
        level.sendParticles(ParticleTypes.PORTAL, target.getX(), target.getY(0.6), target.getZ(), 10, 0.25, 0.25, 0.25, 0.1);
        level.sendParticles(ParticleTypes.CLOUD, target.getX(), target.getY(0.5), target.getZ(), 5, 0.2, 0.2, 0.2, 0.01);
    }

    @Override
    protected String introductionLine() {
        return "Snort... I'm Baku. Kuromi says I am transportation, backup, and snack storage. Mostly snack storage.";
    }

    @Override
    protected String firstMeetingResponse() {
        return "You offer a sleepy hello. Baku snorts politely and opens a little dream-route list.";
    }

    @Override
    protected String firstQuestStartedLine() {
        return "Baku's first dream-route errand is ready.";
    }

    @Override
    protected String startQuestResponse() {
        return "Baku checks the next sleepy scheme note.";
    }

    @Override
    protected String chatProgressLine() {
        if (this.questType == QuestType.CHAT) {
            // For example, progress 1 with a target of 3 reads "1/3 sleepy beats are finished."
            return "Baku snuffles through the report. " + this.questProgress + "/" + this.questTarget + " sleepy beats are finished.";
        }
        return "Baku checks the current dream route: " + this.getQuestDescription();
    }

    @Override
    protected String readyLine() {
        return "Snort. " + this.getQuestTitle() + " is ready to turn in.";
    }

    @Override
    protected String sitLine() {
        return "Baku sits and folds his ears down small.";
    }

    @Override
    protected String followLine() {
        return "Baku lumbers after you, ready to fly if Kuromi hops on.";
    }

    @Override
    protected String notReadyLine() {
        return "Baku says the dream route still needs work.";
    }

    @Override
    protected String questCompleteLine() {
        return "Quest complete! Baku gives you a sleepy surprise bundle.";
    }

    @Override
    protected ParticleOptions giftParticle() {
        return ParticleTypes.PORTAL;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.WARDEN_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.WARDEN_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.WARDEN_DEATH;
    }

    @Override
    public float getVoicePitch() {
        // Uses the same randomized pitch as the voice sounds below.
        return bakuVoicePitch();
    }

    @Override
    protected void playTamingSound() {
        playSound(SoundEvents.WARDEN_AMBIENT, 0.4F, bakuVoicePitch());
    }

    @Override
    protected void playQuietVoice() {
        playSound(SoundEvents.WARDEN_AMBIENT, 0.3F, bakuVoicePitch());
    }

    private float bakuVoicePitch() {
        // The difference of two uniform floats is spread between -1 and 1 and clusters near 0.
        // Scaled by 0.08, the pitch stays roughly between 1.52 and 1.68 around 1.6.
        return VOICE_PITCH + (this.random.nextFloat() - this.random.nextFloat()) * 0.08F;
    }

    @Override
    protected double followSpeed() {
        return 1.0;
    }

    @Override
    protected double attackSpeed() {
        return 1.2;
    }

    @Override
    protected double strollSpeed() {
        return 0.7;
    }

    @Override
    protected int attackAnimationTicks() {
        return 12;
    }

    @Override
    protected float rewardPitch() {
        return 0.85F;
    }
}
