/*
 * Defines the shared base for tamable companion mobs: goals, following and teleporting, attacks,
 * friendship levels, and a five-quest cycle. The owner's main-hand interaction opens the
 * companion's menu. That menu calls sendChatChoiceMessage, receiveHeldGift, turnInQuest and
 * toggleSittingFromMenu, which all read and change the same quest fields. Progress also comes from
 * successful attacks (hunt) and from server ticks spent near the owner (companionship). Friendship
 * XP from every path goes through addFriendship, which raises the level or hands out rewards. All
 * state is saved under keys prefixed with savePrefix(), and questDefinitions() must return exactly
 * five entries.
 */
package dravifen.entity;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

/**
 * Shared behaviour for Sanrio companions.
 *
 * <p>Child companions provide identity, tame/feed items, menu opening, quest definitions, loot bags,
 * and level/attack effects. Quest completion uses one shared reward rule and requires exactly five
 * quest definitions per companion.</p>
 */
public abstract class AbstractSanrioCompanionEntity extends TamableAnimal {
    /**
     * Upper bound for friendshipLevel. Loading clamps saved values into 1..15. Once at this level,
     * each filled XP bar pays a bonus reward instead of raising the level.
     */
    public static final int MAX_FRIENDSHIP_LEVEL = 15;
    /**
     * Delimiter that choices() puts between its three strings, so the choice and response lists
     * travel as one string each.
     */
    protected static final String CHOICE_SEPARATOR = "\u001F";

    /**
     * Entity event id broadcast to clients to play the attack animation.
     */
    private static final byte ATTACK_ANIMATION_EVENT = 61;
    /**
     * XP per bar once the level is capped. It replaces the 30 + level × 10 formula, which would
     * give 180 at level 15.
     */
    private static final int MAX_LEVEL_REPEAT_XP = 120;
    /**
     * Distance in blocks beyond which aiStep moves a tamed companion straight to its owner.
     */
    private static final float TELEPORT_DISTANCE = 25.0F;
    /**
     * 100 ticks at the standard 20 ticks per second; keep it in step with
     * COMPANIONSHIP_PULSE_SECONDS, which the quest description uses for the same interval.
     */
    private static final int COMPANIONSHIP_PULSE_TICKS = 100; // 5 seconds
    private static final int COMPANIONSHIP_PULSE_SECONDS = 5;

    // Shared friendship/progression state.
    protected int friendshipLevel = 1;
    /**
     * Carries the remainder left after addFriendship has subtracted each full bar, so it stays
     * below getFriendshipXpNeeded() between calls.
     */
    protected int friendshipXp = 0;
    /**
     * 0 means the player has not yet been introduced; the first chat choice sets it to 1 and
     * starts the first quest.
     */
    protected int dialogueStage = 0;
    /**
     * Drives quest difficulty in startNextQuest and the repair index used when loading.
     */
    protected int completedQuestCount = 0;

    // Shared quest runtime state.
    protected QuestType questType = QuestType.NONE;
    /**
     * A quest counts as active only when questType is not NONE and questTarget is above zero;
     * every reader checks both.
     */
    protected int questProgress = 0;
    protected int questTarget = 0;
    /**
     * Holds a display name rather than an item. questItemLike maps it back to an item by searching
     * every definition.
     */
    protected String questItem = "";
    /**
     * -1 means no quest has been chosen yet; currentQuestDefinition picks one lazily.
     * lastQuestIndex remembers the cleared quest so the next pick avoids it.
     */
    private int activeQuestIndex = -1;
    private int lastQuestIndex = -1;
    /**
     * Counts down on both sides. The server sets it on a hit, and clients set it from the
     * broadcast entity event.
     */
    private int attackEffectTicks = 0;
    /**
     * Ticks left until the next companionship progress point.
     */
    private int companionshipPulseTicks = COMPANIONSHIP_PULSE_TICKS;

    protected AbstractSanrioCompanionEntity(
            EntityType<? extends TamableAnimal> entityType,
            Level level
    ) {
        // Callers pass a TamableAnimal type, so every subclass instance gets the vanilla taming
        // and sitting state.
        super(entityType, level);
        this.moveControl = new MoveControl(this);
        // A zero malus lets the pathfinder route through water and its edges like dry ground, so
        // the companion does not stall at shorelines while following.
        this.setPathfindingMalus(PathType.WATER, 0.0F);
        this.setPathfindingMalus(PathType.WATER_BORDER, 0.0F);
        // Stops the companion from despawning like an ordinary mob.
        this.setPersistenceRequired();
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win. Floating runs at priority 0, so it keeps the companion afloat even
        // while sitting. The sit goal at 1 then blocks the following, attack and stroll goals.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new SitWhenOrderedToGoal(this));
        // Follow speed and distances come from the overridable hooks below. Their values are read
        // here, once, when the goals are registered.
        this.goalSelector.addGoal(2, new FollowOwnerGoal(
                this,
                followSpeed(),
                followStartDistance(),
                followStopDistance()
        ));
        // The true flag makes the attacker keep chasing a target it has lost sight of.
        this.goalSelector.addGoal(3, new MeleeAttackGoal(this, attackSpeed(), true));
        this.goalSelector.addGoal(4, new WaterAvoidingRandomStrollGoal(this, strollSpeed()));
        this.goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 7.0F));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));

        // Target goals first retaliate against whatever hurt the owner, then attack whatever the
        // owner hurt.
        this.targetSelector.addGoal(1, new OwnerHurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new OwnerHurtTargetGoal(this));
    }

    // Save/load

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        // Every key gets the subclass prefix, so two companion types never share keys. Renaming a
        // prefix makes old saves load the defaults given in readAdditionalSaveData.
        super.addAdditionalSaveData(output);
        String prefix = savePrefix();
        output.putInt(prefix + "FriendshipLevel", this.friendshipLevel);
        output.putInt(prefix + "FriendshipXp", this.friendshipXp);
        output.putInt(prefix + "DialogueStage", this.dialogueStage);
        output.putInt(prefix + "CompletedQuests", this.completedQuestCount);
        // Saved by enum name and restored through QuestType.fromName, which turns unknown names
        // into NONE.
        output.putString(prefix + "QuestType", this.questType.name());
        output.putInt(prefix + "QuestProgress", this.questProgress);
        output.putInt(prefix + "QuestTarget", this.questTarget);
        output.putString(prefix + "QuestItem", this.questItem);
        output.putInt(prefix + "ActiveQuestIndex", this.activeQuestIndex);
        output.putInt(prefix + "LastQuestIndex", this.lastQuestIndex);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        String prefix = savePrefix();
        // Example: a saved level of 20 loads as 15, and a saved level of 0 or a missing key loads
        // as 1.
        this.friendshipLevel = clamp(input.getIntOr(prefix + "FriendshipLevel", 1), 1, MAX_FRIENDSHIP_LEVEL);
        this.friendshipXp = Math.max(0, input.getIntOr(prefix + "FriendshipXp", 0));
        this.dialogueStage = Math.max(0, input.getIntOr(prefix + "DialogueStage", 0));
        this.completedQuestCount = Math.max(0, input.getIntOr(prefix + "CompletedQuests", 0));

        /*
         * Load the quest state, clamp numeric fields, and repair an invalid active quest index
         * so an active quest always resolves to a definition.
         */
        this.questType = QuestType.fromName(input.getStringOr(prefix + "QuestType", QuestType.NONE.name()));
        this.questProgress = Math.max(0, input.getIntOr(prefix + "QuestProgress", 0));
        this.questTarget = Math.max(0, input.getIntOr(prefix + "QuestTarget", 0));
        this.questItem = input.getStringOr(prefix + "QuestItem", "");
        // Loaded raw, without clamping; the check below repairs the active index.
        this.activeQuestIndex = input.getIntOr(prefix + "ActiveQuestIndex", -1);
        this.lastQuestIndex = input.getIntOr(prefix + "LastQuestIndex", -1);
        // The repair only runs while a quest is active. For example, 7 completed quests with five
        // definitions gives index 7 % 5 = 2. This choice does not consult lastQuestIndex.
        if (this.questType != QuestType.NONE && !isValidQuestIndex(this.activeQuestIndex)) {
            this.activeQuestIndex = this.completedQuestCount % questDefinitions().length;
        }
    }

    // Follow-specific movement

    @Override
    public void aiStep() {
        // Vanilla movement and AI run first, so the adjustments below act on this tick's motion.
        super.aiStep();

        // Sitting returns early and skips both the water lift and the teleport, so a seated
        // companion stays put however far the owner goes.
        if (this.isOrderedToSit()) {
            this.getNavigation().stop();
            return;
        }

        if (this.isInWater()) {
            // An upward nudge of 0.025 per tick keeps the companion rising in water alongside
            // FloatGoal.
            this.setDeltaMovement(this.getDeltaMovement().add(0.0D, 0.025D, 0.0D));
        }

        // aiStep also runs on clients, so the teleport is limited to the server. getOwner() is
        // null when the owner is not loaded, which also skips it.
        if (!this.level().isClientSide() && this.isTame()) {
            LivingEntity owner = this.getOwner();
            if (owner != null && this.distanceTo(owner) > TELEPORT_DISTANCE) {
                this.teleportTo(owner.getX(), owner.getY(), owner.getZ());
            }
        }
    }

    @Override
    public void tick() {
        // The countdown runs on both sides so isUsingAttackAnimation reports the same result to
        // client rendering and to server logic.
        super.tick();

        if (this.attackEffectTicks > 0) {
            this.attackEffectTicks--;
        }

        if (!this.level().isClientSide()) {
            // Runs on every server tick, so the default 0.05 heals one health point per second.
            this.heal(passiveHealAmount());
            tickCompanionshipQuest();
        }
    }

    /**
     * Adds one progress point for each 100 server ticks the companion spends near its owner while
     * unseated.
     */
    private void tickCompanionshipQuest() {
        /*
         * Companionship progress advances only while the companion is not sitting and stays
         * within 12 blocks of its owner; otherwise the pulse timer restarts.
         */
        if (this.questType != QuestType.COMPANIONSHIP || this.questTarget <= 0 || this.questProgress >= this.questTarget
                || this.isOrderedToSit()) {
            this.companionshipPulseTicks = COMPANIONSHIP_PULSE_TICKS;
            return;
        }

        LivingEntity owner = this.getOwner();
        // An absent or distant owner only pauses the countdown; ticks already spent are kept for
        // when the owner returns.
        if (owner == null || this.distanceTo(owner) > 12.0F) {
            return;
        }

        this.companionshipPulseTicks--;
        // Example: a target of 4 needs 4 × 100 = 400 ticks within 12 blocks, which is the 20
        // seconds the quest description promises.
        if (this.companionshipPulseTicks <= 0) {
            this.questProgress++;
            this.companionshipPulseTicks = COMPANIONSHIP_PULSE_TICKS;
        }
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // Players are never damaged, and this returns before super is called, so no hunt progress
        // or effects follow.
        if (target instanceof Player) {
            return false;
        }

        boolean success = super.doHurtTarget(level, target);
        // Only landed hits start the local animation timer and broadcast it to clients. They also
        // count toward a hunt quest and trigger the subclass effects.
        if (success) {
            this.attackEffectTicks = attackAnimationTicks();
            this.level().broadcastEntityEvent(this, ATTACK_ANIMATION_EVENT);
            progressHuntQuest();
            playAttackEffects(level, target);
        }
        return success;
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Clients handle the custom event themselves and return, so the id never reaches the
        // vanilla handler.
        if (id == ATTACK_ANIMATION_EVENT) {
            this.attackEffectTicks = attackAnimationTicks();
            return;
        }

        super.handleEntityEvent(id);
    }

    // Taming and interaction

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack heldStack = player.getItemInHand(hand);

        // Any taming item works on an untamed companion, whoever holds it. The new pet starts out
        // seated.
        if (!this.isTame() && isTamingItem(heldStack)) {
            if (!player.level().isClientSide()) {
                this.tame(player);
                this.getNavigation().stop();
                this.setOrderedToSit(true);
                this.setInSittingPose(true);
                this.level().broadcastEntityEvent(this, (byte) 7);

                // Creative players keep their item.
                if (!player.getAbilities().instabuild) {
                    heldStack.shrink(1);
                }
                playTamingSound();
            }
            // Returning SUCCESS on both sides makes the client play the hand swing even though
            // only the server tames.
            return InteractionResult.SUCCESS;
        }

        if (this.isTame() && this.isOwnedBy(player)) {
            // Off-hand use by the owner goes to the vanilla handling, so the menu opens once per
            // click and not once per hand.
            if (hand != InteractionHand.MAIN_HAND) {
                return super.mobInteract(player, hand);
            }

            if (!this.level().isClientSide()) {
                // Owner interaction opens the companion screen.
                openInteractionMenu(player);
            }
            return InteractionResult.SUCCESS;
        }

        // Non-owners, and untamed companions without a taming item, get the default animal
        // handling.
        return super.mobInteract(player, hand);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // Vanilla food checks accept exactly the taming items. getBreedOffspring returns null, so
        // no offspring results.
        return isTamingItem(stack);
    }

    @Override
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        // Every damage type except falling out of the world is ignored. For that one type the
        // decision goes to super, so the void can still remove the companion.
        return !source.is(DamageTypes.FELL_OUT_OF_WORLD) || super.isInvulnerableTo(level, source);
    }

    @Nullable
    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob mate) {
        // No offspring is ever produced.
        return null;
    }

    @Override
    public boolean canBeLeashed() {
        return true;
    }

    /**
     * True while the countdown set by a landed hit is still running on this side.
     */
    public boolean isUsingAttackAnimation() {
        return this.attackEffectTicks > 0;
    }

    // Friendship and quest reads used by the screen/HUD.

    public int getFriendshipLevel() {
        return this.friendshipLevel;
    }

    public int getFriendshipXp() {
        return this.friendshipXp;
    }

    /**
     * Level 1 needs 40 XP and level 14 needs 170. At level 15 each repeating bar needs 120.
     */
    public int getFriendshipXpNeeded() {
        return this.friendshipLevel >= MAX_FRIENDSHIP_LEVEL
                ? MAX_LEVEL_REPEAT_XP
                : 30 + this.friendshipLevel * 10;
    }

    public int getQuestProgress() {
        return this.questProgress;
    }

    public int getQuestTarget() {
        return this.questTarget;
    }

    public String getQuestTitle() {
        // Uses the same "no active quest" test as every other quest reader.
        if (this.questType == QuestType.NONE || this.questTarget <= 0) {
            return noQuestTitle();
        }

        // May choose and store the active index as a side effect, through currentQuestDefinition.
        return currentQuestDefinition().title();
    }

    public String getQuestDescription() {
        if (this.questType == QuestType.NONE || this.questTarget <= 0) {
            // Before the introduction, the description points the player to Chat instead.
            return this.dialogueStage == 0
                    ? introductionHint()
                    : noQuestDescription();
        }

        return currentQuestDefinition().description(this.questTarget, this.questItem);
    }

    public boolean isQuestReady(Player player) {
        if (this.questType == QuestType.NONE || this.questTarget <= 0) {
            return false;
        }

        // Collection quests ignore questProgress and check the main-hand stack instead. With a
        // target of 6, holding 5 of the item gives false, and 6 or more gives true.
        if (this.questType == QuestType.COLLECTION) {
            ItemLike requiredItem = questItemLike();
            ItemStack heldStack = player.getItemInHand(InteractionHand.MAIN_HAND);
            return requiredItem != null
                    && heldStack.is(requiredItem.asItem())
                    && heldStack.getCount() >= this.questTarget;
        }

        // The other quest types count progress gathered from attacks, chats, gifts or
        // companionship ticks.
        return this.questProgress >= this.questTarget;
    }

    /**
     * Priority order is introduction, ready to turn in, active quest line, then a preview of the
     * next quest.
     */
    public String getMenuOpeningLine(Player player) {
        if (this.dialogueStage == 0) {
            return introductionLine();
        }

        if (isQuestReady(player)) {
            return readyLine();
        }

        if (this.questType != QuestType.NONE && this.questTarget > 0) {
            return currentQuestDefinition().activeLine();
        }

        // With no quest active, this picks and stores the next quest index. startNextQuest later
        // starts that same quest, so the preview matches what is offered.
        return nextQuestDefinition().introLine();
    }

    /**
     * Follows the same branching as getMenuOpeningLine, so the prompt and the opening line stay in
     * step.
     */
    public String getConversationPrompt(Player player) {
        if (this.dialogueStage == 0) {
            return introductionLine();
        }

        if (isQuestReady(player)) {
            return readyLine();
        }

        if (this.questType != QuestType.NONE && this.questTarget > 0) {
            return currentQuestDefinition().activeLine();
        }

        return nextQuestDefinition().introLine();
    }

    public String getConversationChoices(Player player) {
        // The primary choice label can be overridden; the other two are fixed.
        return choices(
                primaryChatChoice(),
                "Friendship",
                "Quests"
        );
    }

    /**
     * Each branch returns three responses, placed position by position against the three choices.
     */
    public String getConversationResponses(Player player) {
        if (this.dialogueStage == 0) {
            return choices(
                    firstMeetingResponse(),
                    waitLine(),
                    waitLine()
            );
        }

        if (isQuestReady(player)) {
            return choices(
                    turnInReminder(),
                    waitLine(),
                    waitLine()
            );
        }

        if (this.questType != QuestType.NONE && this.questTarget > 0) {
            return choices(
                    currentQuestDefinition().chatResponse(),
                    currentQuestDefinition().hintLine(),
                    currentQuestDefinition().hintLine()
            );
        }

        return choices(
                startQuestResponse(),
                waitLine(),
                waitLine()
        );
    }

    /**
     * Sends the primary chat choice.
     */
    public void sendChatMessage(Player player) {
        sendChatChoiceMessage(player, 0);
    }

    public void sendChatChoiceMessage(Player player, int choice) {
        // The first chat finishes the introduction, starts the first quest and grants 6 XP.
        if (this.dialogueStage == 0) {
            this.dialogueStage = 1;
            startNextQuest();
            player.sendOverlayMessage(Component.literal(firstQuestStartedLine()));
            playQuietVoice();
            addFriendship(player, 6);
            openInteractionMenu(player);
            return;
        }

        // With a quest active, only CHAT quests gain a point, up to the target. Every type still
        // grants 3 XP and shows a status line.
        if (this.questType != QuestType.NONE && this.questTarget > 0) {
            if (this.questType == QuestType.CHAT && this.questProgress < this.questTarget) {
                this.questProgress++;
            }
            player.sendOverlayMessage(Component.literal(chatProgressLine()));
            playQuietVoice();
            addFriendship(player, 3);
            // Reopening the menu after each branch redraws the screen with the updated text.
            openInteractionMenu(player);
            return;
        }

        // No active quest, so one starts now and the player gets 4 XP.
        startNextQuest();
        player.sendOverlayMessage(Component.literal(startQuestResponse() + " " + getQuestDescription()));
        playQuietVoice();
        addFriendship(player, 4);
        openInteractionMenu(player);
    }

    public void receiveHeldGift(Player player) {
        ItemStack heldStack = player.getItemInHand(InteractionHand.MAIN_HAND);
        // An empty hand consumes nothing and grants no XP.
        if (heldStack.isEmpty()) {
            player.sendOverlayMessage(Component.literal(emptyGiftLine()));
            return;
        }

        GiftReaction reaction = getGiftReaction(heldStack);
        // Checked before the shrink below. Giving the last item empties the stack, and the item
        // match would then fail.
        boolean questAccepted = this.questType == QuestType.GIFT
                && this.questProgress < this.questTarget
                && questItemLikeMatches(heldStack);

        // Exactly one item is taken per gift, whatever the reaction. Creative players keep it.
        if (!player.getAbilities().instabuild) {
            heldStack.shrink(1);
        }

        player.sendOverlayMessage(Component.literal(reaction.message()));
        this.heal(reaction.healing());
        playSound(reaction.sound(), 0.75F, reaction.pitch());
        spawnGiftParticles(reaction.particleCount());
        addFriendship(player, reaction.friendshipXp());
        // Each accepted gift adds one point, and the condition above already capped progress at
        // the target.
        if (questAccepted) {
            this.questProgress++;
        }
    }

    public void toggleSittingFromMenu(Player player) {
        boolean sit = !this.isOrderedToSit();
        this.setOrderedToSit(sit);
        this.setInSittingPose(sit);

        // Sitting down also clears the navigation path and the attack target, so the companion
        // stops chasing.
        if (sit) {
            this.getNavigation().stop();
            this.setTarget(null);
        }

        player.sendOverlayMessage(Component.literal(sit ? sitLine() : followLine()));
    }

    public void turnInQuest(Player player) {
        if (this.questType == QuestType.NONE || this.questTarget <= 0) {
            player.sendOverlayMessage(Component.literal(talkToStartLine()));
            return;
        }

        // The ready check has already confirmed that a collection stack holds at least questTarget
        // items.
        if (!isQuestReady(player)) {
            player.sendOverlayMessage(Component.literal(notReadyLine()));
            return;
        }

        if (this.questType == QuestType.COLLECTION && !player.getAbilities().instabuild) {
            ItemStack heldStack = player.getItemInHand(InteractionHand.MAIN_HAND);
            // Removes exactly the target count from the main-hand stack; any extra items stay with
            // the player.
            heldStack.shrink(this.questTarget);
        }

        player.sendOverlayMessage(Component.literal(questCompleteLine()));
        spawnGiftParticles(16);
        playSound(SoundEvents.PLAYER_LEVELUP, 0.75F, rewardPitch());
        // Must run before clearQuest, which resets the active index that this definition lookup
        // depends on.
        grantRandomQuestRewards(player, currentQuestDefinition());
        // CHAT quests pay 36 XP and every other type pays 28.
        addFriendship(player, this.questType == QuestType.CHAT ? 36 : 28);
        this.completedQuestCount++;
        // Clearing stores this index as lastQuestIndex, so the next pick avoids repeating it.
        clearQuest();
        openInteractionMenu(player);
    }

    // Shared internal logic

    protected void addFriendship(Player player, int amount) {
        this.friendshipXp += amount;

        while (this.friendshipXp >= getFriendshipXpNeeded()) {
            // The bar is subtracted before the level rises, so the cost used is that of the bar
            // just filled.
            this.friendshipXp -= getFriendshipXpNeeded();

            if (this.friendshipLevel < MAX_FRIENDSHIP_LEVEL) {
                this.friendshipLevel++;
                player.sendOverlayMessage(Component.literal(friendshipLevelLine(this.friendshipLevel)));
                // levelReward receives the new level, from 2 to 15.
                giveItemReward(player, levelReward(this.friendshipLevel));
            } else {
                /*
                 * At the maximum friendship level, each filled bar grants bonus loot instead of
                 * another level.
                 */
                player.sendOverlayMessage(Component.literal(repeatFriendshipLine()));
                giveItemReward(player, randomBonusReward());
            }
        }
    }

    protected void giveItemReward(Player player, ItemStack reward) {
        // The copy protects the caller's stack. addItem reduces the copy by whatever fits, and the
        // remainder is dropped at the player.
        ItemStack rewardCopy = reward.copy();
        player.addItem(rewardCopy);
        if (!rewardCopy.isEmpty()) {
            player.drop(rewardCopy, false);
        }
    }

    protected void spawnGiftParticles(int count) {
        // Only the server sends particles to clients. They appear at 80% of the companion's
        // height, spread by 0.35 on each axis.
        if (this.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    giftParticle(),
                    this.getX(),
                    this.getY(0.8D),
                    this.getZ(),
                    count,
                    0.35D,
                    0.35D,
                    0.35D,
                    0.02D
            );
        }
    }

    /**
     * Starts whichever quest currentQuestDefinition has selected, choosing one first if none is
     * selected. Only the type, progress, target and item change here.
     */
    private void startNextQuest() {
        QuestDefinition quest = nextQuestDefinition();
        this.questType = quest.type();
        this.questProgress = 0;

        // Targets grow by one for every five completed quests, up to four extra.
        int difficulty = Math.min(4, this.completedQuestCount / 5);
        // Example: after 12 completed quests the difficulty is 2. An item request of count 3 then
        // gets a random bonus of 0 to 2, for a target of 5 to 7. Single-item requests never get
        // the bonus.
        if (this.questType == QuestType.COLLECTION || this.questType == QuestType.GIFT) {
            QuestItem item = quest.randomQuestItem(this.random);
            this.questItem = item.displayName();
            int bonus = item.count() > 1 ? this.random.nextInt(3) : 0;
            this.questTarget = item.count() + difficulty + bonus;
        } else {
            this.questItem = "";
            // Non-item quests get a 0 to 2 bonus on every start.
            this.questTarget = quest.baseTarget() + difficulty + this.random.nextInt(3);
        }

        // A freshly started companionship quest waits a full interval before its first point.
        this.companionshipPulseTicks = COMPANIONSHIP_PULSE_TICKS;
    }


    private void grantRandomQuestRewards(Player player, QuestDefinition quest) {
        /*
         * One of the quest's two reward items is picked at random as the primary reward; the
         * other is given with a 55% chance. Counts are randomized. An 85% chance adds the
         * companion's loot bag (doubled with a 12% chance), otherwise a random bonus reward.
         */
        boolean chooseFirstPrimary = this.random.nextBoolean();
        ItemLike primaryReward = chooseFirstPrimary
                ? quest.rewardItemA()
                : quest.rewardItemB();
        int primaryMaximum = chooseFirstPrimary ? quest.rewardCountA() : quest.rewardCountB();
        ItemLike secondaryReward = chooseFirstPrimary
                ? quest.rewardItemB()
                : quest.rewardItemA();
        int secondaryMaximum = chooseFirstPrimary ? quest.rewardCountB() : quest.rewardCountA();

        giveItemReward(player, new ItemStack(primaryReward.asItem(), randomRewardCount(primaryMaximum)));
        if (this.random.nextFloat() < 0.55F) {
            giveItemReward(player, new ItemStack(secondaryReward.asItem(), randomRewardCount(secondaryMaximum)));
        }

        if (this.random.nextFloat() < 0.85F) {
            // The doubled bag comes up with an overall chance of about 0.85 × 0.12 ≈ 10%.
            int owedBagCount = this.random.nextFloat() < 0.12F ? 2 : 1;
            giveItemReward(player, new ItemStack(lootBagItem(), owedBagCount));
        } else {
            giveItemReward(player, randomBonusReward());
        }
    }

    /**
     * Returns a count between half the maximum, rounded up, and the maximum. A maximum of 5 gives
     * 3 to 5. A maximum of 0 or below is treated as 1.
     */
    private int randomRewardCount(int maximum) {
        int safeMaximum = Math.max(1, maximum);
        int minimum = Math.max(1, (safeMaximum + 1) / 2);
        return minimum + this.random.nextInt(safeMaximum - minimum + 1);
    }

    /**
     * Returns the active quest definition, picking a random one of the five if none is active.
     * The pick avoids repeating the previously completed quest.
     */
    private QuestDefinition currentQuestDefinition() {
        // The length check runs on every lookup, so a subclass with the wrong number of quests
        // fails the first time any quest text or reward is read.
        QuestDefinition[] quests = questDefinitions();
        ensureFiveQuestDefinitions(quests);
        if (!isValidQuestIndex(this.activeQuestIndex)) {
            selectNextQuestIndex(quests.length);
        }
        return quests[this.activeQuestIndex];
    }

    /**
     * A separate name for the same lookup, used where the code reads the quest that will start
     * next.
     */
    private QuestDefinition nextQuestDefinition() {
        // The next quest is the one selected as active.
        return currentQuestDefinition();
    }

    private void clearQuest() {
        // Saving the index before the reset lets selectNextQuestIndex avoid it.
        this.lastQuestIndex = this.activeQuestIndex;
        this.activeQuestIndex = -1;
        this.questType = QuestType.NONE;
        this.questProgress = 0;
        this.questTarget = 0;
        this.questItem = "";
    }

    /**
     * Picks a random index and stores it as active, never repeating lastQuestIndex when more than
     * one quest exists.
     */
    private void selectNextQuestIndex(int questCount) {
        int selected = this.random.nextInt(questCount);
        if (questCount > 1 && selected == this.lastQuestIndex) {
            // A collision moves the pick by 1 to n-1 places. For example, with five quests and
            // last = 2, a draw of 2 becomes 3, 4, 0 or 1.
            selected = (selected + 1 + this.random.nextInt(questCount - 1)) % questCount;
        }
        this.activeQuestIndex = selected;
    }

    private boolean isValidQuestIndex(int index) {
        // Checked against the live definition count, so both -1 and any stale index past the end
        // count as invalid.
        return index >= 0 && index < questDefinitions().length;
    }

    /**
     * Called from currentQuestDefinition, which every definition lookup goes through.
     */
    private void ensureFiveQuestDefinitions(QuestDefinition[] quests) {
        if (quests.length != 5) {
            throw new IllegalStateException(displayName() + " must define exactly five quests.");
        }
    }


    /**
     * Called after each landed hit in doHurtTarget. Progress stops at the target.
     */
    protected void progressHuntQuest() {
        if (this.questType == QuestType.HUNT && this.questProgress < this.questTarget) {
            this.questProgress++;
        }
    }

    /**
     * Maps the stored display name back to an item. Duplicate names across definitions resolve to
     * the first match in array order. Returns null when nothing matches, and both the ready and
     * gift checks then fail.
     */
    private ItemLike questItemLike() {
        for (QuestDefinition quest : questDefinitions()) {
            for (QuestItem questItemOption : quest.items()) {
                if (questItemOption.displayName().equals(this.questItem)) {
                    return questItemOption.item();
                }
            }
        }
        return null;
    }

    private boolean questItemLikeMatches(ItemStack stack) {
        ItemLike requiredItem = questItemLike();
        return requiredItem != null && stack.is(requiredItem.asItem());
    }

    // Small shared helpers

    protected static String choices(String first, String second, String third) {
        // Always joins exactly three parts with two separators.
        return first + CHOICE_SEPARATOR + second + CHOICE_SEPARATOR + third;
    }

    protected static int clamp(int value, int min, int max) {
        // Handles both ends: clamp(20, 1, 15) is 15 and clamp(-3, 1, 15) is 1.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The speed and distance hooks are read in registerGoals, which vanilla calls from the Mob
     * constructor. Overrides that return subclass instance fields would see those fields before
     * they are initialised.
     */
    protected double followSpeed() {
        return 1.0D;
    }

    protected float followStartDistance() {
        return 8.0F;
    }

    protected float followStopDistance() {
        return 3.5F;
    }

    protected double attackSpeed() {
        return 1.2D;
    }

    protected double strollSpeed() {
        return 0.65D;
    }

    /**
     * Applied on every server tick, not per second.
     */
    protected float passiveHealAmount() {
        return 0.05F;
    }

    /**
     * 14 ticks is 0.7 seconds at 20 ticks per second.
     */
    protected int attackAnimationTicks() {
        return 14;
    }

    protected String primaryChatChoice() {
        return "Continue";
    }

    protected String noQuestTitle() {
        return "No Active Quest";
    }

    protected String noQuestDescription() {
        return "Use Chat to start the next quest.";
    }

    protected String introductionHint() {
        return "Use Chat to introduce yourself.";
    }

    protected String waitLine() {
        return displayName() + " waits for the next step.";
    }

    protected String turnInReminder() {
        return displayName() + " says the quest is ready to turn in.";
    }

    protected String emptyGiftLine() {
        return "Hold an item, then choose Gift.";
    }

    protected String chatProgressLine() {
        // Only CHAT quests report beats; other types repeat their description.
        if (this.questType == QuestType.CHAT) {
            return displayName() + " chats through the plan. " + this.questProgress + "/" + this.questTarget + " beats are finished.";
        }
        return displayName() + " checks the current quest: " + getQuestDescription();
    }

    protected String firstQuestStartedLine() {
        return displayName() + " starts the first quest.";
    }

    protected String startQuestResponse() {
        return displayName() + " starts the next quest.";
    }

    protected String talkToStartLine() {
        return "Talk first to start a quest.";
    }

    protected String notReadyLine() {
        return displayName() + " says the quest is not ready yet.";
    }

    protected String questCompleteLine() {
        return "Quest complete! " + displayName() + " gives you a surprise reward bundle.";
    }

    protected String readyLine() {
        // Built from getQuestTitle, so it needs an active quest to give a meaningful title.
        return getQuestTitle() + " is ready. Press Turn In to finish it.";
    }

    protected String friendshipLevelLine(int level) {
        return "Friendship Level " + level + "! " + displayName() + " has a gift for you.";
    }

    protected String repeatFriendshipLine() {
        return displayName() + "'s friendship bonus is ready.";
    }

    /**
     * Pitch used for the level-up sound played on a turn-in.
     */
    protected float rewardPitch() {
        return 1.1F;
    }

    protected void playTamingSound() {
        // Companions with no ambient sound fall back to the level-up sound, so taming always makes
        // some sound.
        SoundEvent sound = getAmbientSound();
        playSound(sound == null ? SoundEvents.PLAYER_LEVELUP : sound, 0.45F, 1.05F);
    }

    protected void playQuietVoice() {
        SoundEvent sound = getAmbientSound();
        // Stays silent when there is no ambient sound.
        if (sound != null) {
            playSound(sound, 0.35F, 1.0F);
        }
    }

    // Methods each child companion must/may customise

    protected abstract String savePrefix();

    /**
     * Appears in most player-facing lines and in the five-quest error message.
     */
    protected abstract String displayName();

    protected abstract boolean isTamingItem(ItemStack stack);

    /**
     * The paths through this class call it only on the server, after their state changes, so the
     * screen shows fresh values.
     */
    protected abstract void openInteractionMenu(Player player);

    /**
     * Must return exactly five definitions, and keep the same order between calls, because active
     * and last quests are stored as indexes.
     */
    protected abstract QuestDefinition[] questDefinitions();

    /**
     * Called for any non-empty main-hand stack; the reaction decides healing, sound, particles and
     * XP.
     */
    protected abstract GiftReaction getGiftReaction(ItemStack stack);

    protected abstract Item lootBagItem();

    protected abstract ItemStack levelReward(int newFriendshipLevel);

    /**
     * Paid for each full bar at the maximum level, and in place of a loot bag on the remaining 15%
     * of quest turn-ins.
     */
    protected abstract ItemStack randomBonusReward();

    protected abstract void playAttackEffects(ServerLevel level, Entity target);

    protected abstract String introductionLine();

    protected abstract String firstMeetingResponse();

    protected abstract String sitLine();

    protected abstract String followLine();

    protected ParticleOptions giftParticle() {
        return ParticleTypes.HEART;
    }

    /** Available quest formats that child implementations can combine into their own quest sets. */
    protected enum QuestType {
        NONE,
        COLLECTION,
        HUNT,
        CHAT,
        GIFT,
        COMPANIONSHIP;

        /**
         * Matching is exact and case-sensitive. Unknown or missing names load as NONE, so that
         * saved quest loads as inactive.
         */
        private static QuestType fromName(String name) {
            for (QuestType type : values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
            return NONE;
        }
    }

    /** One possible item/request that a collection or gift quest can create. */
    protected record QuestItem(String displayName, ItemLike item, int count) {}

    /** All quest text and targets for one available quest. */
    protected record QuestDefinition(
            String title,
            QuestType type,
            int baseTarget,
            QuestItem[] items,
            String introLine,
            String activeLine,
            String chatResponse,
            String hintLine,
            ItemLike rewardItemA,
            int rewardCountA,
            ItemLike rewardItemB,
            int rewardCountB
    ) {
        /**
         * An empty item list yields an air placeholder with count 0 instead of throwing.
         */
        private QuestItem randomQuestItem(RandomSource random) {
            if (items.length == 0) {
                return new QuestItem("", Items.AIR, 0);
            }
            return items[random.nextInt(items.length)];
        }

        private String description(int target, String questItem) {
            // The switch covers every constant, so a new QuestType fails to compile until it gets
            // a description.
            return switch (type) {
                case NONE -> "Use Chat to start the next quest.";
                case COLLECTION -> "Bring " + target + " " + questItem
                        + ". Hold them and press Turn In.";
                case HUNT -> "Help land " + target
                        + " companion attacks on enemies.";
                case CHAT -> "Press Continue in Chat to finish "
                        + target + " dialogue beats.";
                case GIFT -> "Gift " + target + " " + questItem
                        + " through the Gift button.";
                // Shown time is the target times five, so a target of 4 reads as 20 seconds.
                case COMPANIONSHIP -> "Keep your companion following within 12 blocks of you for "
                        + target * COMPANIONSHIP_PULSE_SECONDS
                        + " seconds. Progress updates every "
                        + COMPANIONSHIP_PULSE_SECONDS + " seconds.";
            };
        }
    }

    /** Outcome returned by a child when the companion receives a gift. */
    protected record GiftReaction(
            String message,
            SoundEvent sound,
            int particleCount,
            float healing,
            int friendshipXp,
            float pitch
    ) {}
}
