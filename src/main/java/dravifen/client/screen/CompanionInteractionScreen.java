/*
 * A client-side dialogue screen for one companion entity, filled from friendship, quest and
 * conversation values passed to the constructor and styled by a Theme of colours, a sound and
 * canned lines. Three tabs change what the content panel draws and rebind the same four action
 * buttons. Every button either swaps the dialogue text, switches tab, or sends a chat command
 * built from the theme's command name, an action word and the entity id. tick() reveals the
 * dialogue two characters at a time with a throttled speech sound. Both init() and drawing get
 * their coordinates from layout(), so the widgets and the painted frame stay aligned.
 */
package dravifen.client.screen;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import dravifen.entity.AbstractSanrioCompanionEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.FormattedCharSequence;

/**
 * Creation goes through the protected constructor, so each companion provides its Theme by
 * subclassing or from code in the same package.
 */
public class CompanionInteractionScreen extends Screen {
    // Unit separator between encoded conversation choices
    private static final String CHOICE_SEPARATOR = "\u001F";

    /**
     * Protected, and also read by the inner CompanionButton for its colours and by every draw
     * helper.
     */
    protected final Theme theme;
    private final int entityId;
    /**
     * Not final because the Sit/Follow button flips this local copy, so the label and dialogue
     * change at once without waiting for the server.
     */
    private boolean sitting;
    private final int friendshipLevel;
    private final int friendshipXp;
    private final int friendshipXpNeeded;
    private final String questTitle;
    private final String questDescription;
    private final int questProgress;
    private final int questTarget;
    private final boolean questReady;
    private final String conversationPrompt;
    /**
     * After parseChoices this array and responseLines always hold exactly three entries, and entry
     * i of one pairs with entry i of the other.
     */
    private final String[] responseLabels;
    private final String[] responseLines;
    /**
     * Read by configureActionButtons, drawVisualNovelFrame and drawActiveTabIndicator; it changes
     * only through switchTab.
     */
    private Tab activeTab = Tab.CHAT;
    private String dialogue;
    /**
     * Length of the prefix of dialogue currently shown. setDialogue resets it and tick advances
     * it.
     */
    private int visibleDialogueCharacters;
    /**
     * Ticks left before another speech blip may play. It counts down only while text is still
     * being revealed.
     */
    private int speechBlipCooldown;
    /**
     * The four action buttons stay null until init() runs, and configureActionButtons relies on
     * that to do nothing before then.
     */
    private CompanionButton actionOne;
    private CompanionButton actionTwo;
    private CompanionButton actionThree;
    private CompanionButton actionFour;

    protected CompanionInteractionScreen(
        Theme theme,
        int entityId,
        boolean sitting,
        int friendshipLevel,
        int friendshipXp,
        int friendshipXpNeeded,
        String questTitle,
        String questDescription,
        int questProgress,
        int questTarget,
        boolean questReady,
        String openingDialogue,
        String conversationPrompt,
        String conversationChoices,
        String conversationResponses
    ) {
        super(Component.literal(theme.displayName()));
        this.theme = theme;
        this.entityId = entityId;
        this.sitting = sitting;
        this.friendshipLevel = friendshipLevel;
        this.friendshipXp = friendshipXp;
        this.friendshipXpNeeded = friendshipXpNeeded;
        this.questTitle = questTitle;
        this.questDescription = questDescription;
        this.questProgress = questProgress;
        this.questTarget = questTarget;
        this.questReady = questReady;
        // A null or blank prompt falls back to the theme's prompt. The prompt is kept raw here,
        // and placeholders are filled only when it is drawn or set as dialogue.
        this.conversationPrompt = conversationPrompt == null || conversationPrompt.isBlank() ? theme.chatPromptLine() : conversationPrompt;
        // Labels and response lines are decoded separately, but both come out with three entries,
        // so an index valid for one is valid for the other.
        this.responseLabels = parseChoices(conversationChoices, theme.responseLabels());
        this.responseLines = parseChoices(conversationResponses, theme.responseLines());
        // Must run after the quest fields are assigned, because setDialogue calls formatQuestLine,
        // which reads questTitle, questProgress and questTarget.
        this.setDialogue(openingDialogue == null || openingDialogue.isBlank() ? theme.openingLine() : openingDialogue);
    }

    @Override
    protected void init() {
        Layout layout = this.layout();
        int tabY = layout.panelTop() + 16;
        int actionY = layout.panelBottom() - 31;
        int tabLeft = layout.contentLeft();
        // Four buttons with 8 px gaps start 10 px in. For a 520 px panel, (520-44)/4 = 119, so the
        // fourth button spans 391 to 510, leaving the same 10 px margin on the right.
        int actionWidth = Math.max(66, (layout.panelWidth() - 44) / 4);

        // These x offsets (0, 76, 184) and widths (70, 102, 82) are repeated in
        // drawActiveTabIndicator, so a change here must be made there as well.
        this.addRenderableWidget(new CompanionButton(tabLeft, tabY, 70, 19, Component.literal("Chat"), () -> this.switchTab(Tab.CHAT)));
        this.addRenderableWidget(new CompanionButton(tabLeft + 76, tabY, 102, 19, Component.literal("Friendship"), () -> this.switchTab(Tab.FRIENDSHIP)));
        this.addRenderableWidget(new CompanionButton(tabLeft + 184, tabY, 82, 19, Component.literal("Quests"), () -> this.switchTab(Tab.QUESTS)));

        // Created with an empty label and a no-op action; configureActionButtons gives each one
        // its real label and action for the current tab.
        this.actionOne = new CompanionButton(layout.panelLeft() + 10, actionY, actionWidth, 22, Component.empty(), () -> {
        });
        this.actionTwo = new CompanionButton(layout.panelLeft() + 18 + actionWidth, actionY, actionWidth, 22, Component.empty(), () -> {
        });
        this.actionThree = new CompanionButton(layout.panelLeft() + 26 + actionWidth * 2, actionY, actionWidth, 22, Component.empty(), () -> {
        });
        this.actionFour = new CompanionButton(layout.panelLeft() + 34 + actionWidth * 3, actionY, actionWidth, 22, Component.empty(), () -> {
        });
        this.addRenderableWidget(this.actionOne);
        this.addRenderableWidget(this.actionTwo);
        this.addRenderableWidget(this.actionThree);
        this.addRenderableWidget(this.actionFour);
        // Has to come after the buttons exist, because configureActionButtons returns early while
        // actionOne is still null.
        this.configureActionButtons();
    }

    @Override
    public void tick() {
        super.tick();
        // Typewriter effect: reveal two characters per tick, with a throttled speech blip
        if (this.visibleDialogueCharacters < this.dialogue.length()) {
            int before = this.visibleDialogueCharacters;
            // Clamped so the count never passes the end of the text when an odd number of
            // characters is left.
            this.visibleDialogueCharacters = Math.min(this.dialogue.length(), this.visibleDialogueCharacters + 2);
            if (this.speechBlipCooldown > 0) {
                this.speechBlipCooldown--;
            }
            // The cooldown is decremented before this check. After a blip sets it to 3, the next
            // blip can come on the third tick after, i.e. at most once per six revealed
            // characters. Spans of only spaces or punctuation stay silent.
            if (this.speechBlipCooldown <= 0 && this.hasNewLetter(before, this.visibleDialogueCharacters)) {
                this.playSpeechBlip();
                this.speechBlipCooldown = 3;
            }
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: the background, then the frame and tab content, and last super, which
        // draws the buttons on top.
        this.extractTransparentBackground(graphics);
        this.drawVisualNovelFrame(graphics);
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    private void drawVisualNovelFrame(GuiGraphicsExtractor graphics) {
        Layout layout = this.layout();
        int panelLeft = layout.panelLeft();
        int panelTop = layout.panelTop();
        int panelRight = layout.panelRight();
        int panelBottom = layout.panelBottom();

        // A darker copy of the panel offset 5 px right and 7 px down acts as a drop shadow behind
        // the layers that follow.
        graphics.fill(panelLeft + 5, panelTop + 7, panelRight + 5, panelBottom + 7, 0x99000000);
        graphics.fill(panelLeft, panelTop, panelRight, panelBottom, this.theme.panelColor());
        graphics.fill(panelLeft + 3, panelTop + 3, panelRight - 3, panelBottom - 3, this.theme.dialogueColor());
        // Nameplate band from top+5 to top+39. The tab buttons (top+16 to top+35) and the active
        // tab underline at top+38 sit inside it.
        graphics.fill(panelLeft + 5, panelTop + 5, panelRight - 5, panelTop + 39, this.theme.nameplateColor());
        graphics.fill(panelLeft + 5, panelTop + 39, panelRight - 5, panelBottom - 37, this.theme.panelColor());
        this.drawDecorativeBorder(graphics, panelLeft, panelTop, layout.panelWidth(), layout.panelHeight());

        this.drawSectionPanel(graphics, layout.portraitLeft() - 5, layout.portraitTop() - 5, layout.portraitWidth() + 10, layout.portraitHeight() + 10);
        this.drawPortrait(graphics, layout.portraitLeft(), layout.portraitTop(), layout.portraitWidth(), layout.portraitHeight());
        // Name tag rises 8 px above the panel. Its width is 107, and the text is centred at 15 +
        // 107/2 = 68 after integer division.
        graphics.fill(panelLeft + 15, panelTop - 8, panelLeft + 122, panelTop + 15, this.theme.nameplateColor());
        graphics.outline(panelLeft + 15, panelTop - 8, 107, 23, this.theme.lightColor());
        this.drawCenteredText(graphics, Component.literal(this.theme.displayName()), panelLeft + 68, panelTop - 1, this.theme.textColor());

        this.drawActiveTabIndicator(graphics, layout);

        // The content card has a fixed height of 82, no matter which tab is drawn into it.
        this.drawSectionPanel(graphics, layout.contentLeft() - 6, layout.contentTop() - 5, layout.contentWidth() + 12, 82);
        switch (this.activeTab) {
            case CHAT -> this.drawChatTab(graphics, layout.contentLeft(), layout.contentTop(), layout.contentWidth());
            case FRIENDSHIP -> this.drawFriendshipTab(graphics, layout.contentLeft(), layout.contentTop(), layout.contentWidth());
            case QUESTS -> this.drawQuestTab(graphics, layout.contentLeft(), layout.contentTop(), layout.contentWidth());
        }

        int dialogueLeft = panelLeft + 14;
        // The dialogue box runs from bottom-92 to bottom-42, which keeps it above the action
        // buttons that start at bottom-31.
        int dialogueTop = panelBottom - 92;
        int dialogueRight = panelRight - 14;
        int dialogueBottom = panelBottom - 42;
        graphics.fill(dialogueLeft + 2, dialogueTop + 3, dialogueRight + 2, dialogueBottom + 3, 0x66000000);
        graphics.fill(dialogueLeft, dialogueTop, dialogueRight, dialogueBottom, this.theme.dialogueColor());
        graphics.outline(dialogueLeft, dialogueTop, dialogueRight - dialogueLeft, dialogueBottom - dialogueTop, this.theme.accentColor());
        graphics.outline(dialogueLeft + 2, dialogueTop + 2, dialogueRight - dialogueLeft - 4, dialogueBottom - dialogueTop - 4, this.theme.lightColor());
        String visibleDialogue = this.dialogue.substring(0, Math.min(this.visibleDialogueCharacters, this.dialogue.length()));
        // Wraps the revealed prefix to the box width less 22 px, leaving 11 px of padding on each
        // side to match the text x offset below.
        List<FormattedCharSequence> lines = this.font.split(Component.literal(visibleDialogue), dialogueRight - dialogueLeft - 22);
        // At most three wrapped lines, 11 px apart, are drawn. Text past the third line keeps
        // being revealed but does not appear.
        for (int i = 0; i < Math.min(lines.size(), 3); i++) {
            this.drawText(graphics, lines.get(i), dialogueLeft + 11, dialogueTop + 8 + i * 11, this.theme.textColor());
        }
    }

    private Layout layout() {
        // Capped at 520 by 224. On smaller windows it keeps 12 px clear on each side horizontally.
        int panelWidth = Math.min(520, this.width - 24);
        int panelHeight = Math.min(224, this.height - 28);
        int panelLeft = (this.width - panelWidth) / 2;
        // Anchored 16 px above the screen bottom, but never higher than 18 px from the top. With
        // height 480: 480-224-16 = 240. With height 200: panelHeight is 172, 200-172-16 = 12,
        // which is raised to 18.
        int panelTop = Math.max(18, this.height - panelHeight - 16);
        int panelRight = panelLeft + panelWidth;
        int panelBottom = panelTop + panelHeight;
        int portraitWidth = 94;
        int portraitHeight = 112;
        int portraitLeft = panelLeft + 18;
        int portraitTop = panelTop + 48;
        // Content begins 132 px into the panel (18 margin + 94 portrait + 20 gap). At full size
        // contentWidth is 520-132-20 = 368.
        int contentLeft = portraitLeft + portraitWidth + 20;
        int contentTop = panelTop + 50;
        int contentWidth = panelRight - contentLeft - 20;
        return new Layout(panelWidth, panelHeight, panelLeft, panelTop, panelRight, panelBottom, portraitLeft, portraitTop, portraitWidth, portraitHeight, contentLeft, contentTop, contentWidth);
    }

    private void drawDecorativeBorder(GuiGraphicsExtractor graphics, int x, int y, int width, int height) {
        graphics.outline(x, y, width, height, this.theme.accentColor());
        graphics.outline(x + 3, y + 3, width - 6, height - 6, this.theme.lightColor());
        // Plain borders get 14 px corner accents and stop here. Lacy borders also get four thin
        // inner lines and longer 18 px accents.
        if (!this.theme.lacyBorder()) {
            this.drawCornerAccents(graphics, x, y, width, height, 14);
            return;
        }
        // The inner lines stop 12 px short of each corner, leaving space for the corner accents
        // that begin 6 px in.
        graphics.fill(x + 12, y + 5, x + width - 12, y + 6, this.theme.accentColor());
        graphics.fill(x + 12, y + height - 6, x + width - 12, y + height - 5, this.theme.accentColor());
        graphics.fill(x + 5, y + 12, x + 6, y + height - 12, this.theme.accentColor());
        graphics.fill(x + width - 6, y + 12, x + width - 5, y + height - 12, this.theme.accentColor());
        this.drawCornerAccents(graphics, x, y, width, height, 18);
    }

    /**
     * Draws a 2 px thick L at each of the four corners, inset 6 px, with both arms `length` pixels
     * long.
     */
    private void drawCornerAccents(GuiGraphicsExtractor graphics, int x, int y, int width, int height, int length) {
        graphics.fill(x + 6, y + 6, x + 6 + length, y + 8, this.theme.lightColor());
        graphics.fill(x + 6, y + 6, x + 8, y + 6 + length, this.theme.lightColor());
        graphics.fill(x + width - 6 - length, y + 6, x + width - 6, y + 8, this.theme.lightColor());
        graphics.fill(x + width - 8, y + 6, x + width - 6, y + 6 + length, this.theme.lightColor());
        graphics.fill(x + 6, y + height - 8, x + 6 + length, y + height - 6, this.theme.lightColor());
        graphics.fill(x + 6, y + height - 6 - length, x + 8, y + height - 6, this.theme.lightColor());
        graphics.fill(x + width - 6 - length, y + height - 8, x + width - 6, y + height - 6, this.theme.lightColor());
        graphics.fill(x + width - 8, y + height - 6 - length, x + width - 6, y + height - 6, this.theme.lightColor());
    }

    private void drawSectionPanel(GuiGraphicsExtractor graphics, int x, int y, int width, int height) {
        graphics.fill(x + 2, y + 2, x + width + 2, y + height + 2, 0x55000000);
        graphics.fill(x, y, x + width, y + height, this.theme.dialogueColor());
        graphics.outline(x, y, width, height, this.theme.accentColor());
        graphics.outline(x + 2, y + 2, width - 4, height - 4, this.theme.lightColor());
    }

    private void drawActiveTabIndicator(GuiGraphicsExtractor graphics, Layout layout) {
        // Must mirror the tab button positions and widths set in init, or the underline will not
        // sit under the active tab.
        int x = switch (this.activeTab) {
            case CHAT -> layout.contentLeft();
            case FRIENDSHIP -> layout.contentLeft() + 76;
            case QUESTS -> layout.contentLeft() + 184;
        };
        int width = switch (this.activeTab) {
            case CHAT -> 70;
            case FRIENDSHIP -> 102;
            case QUESTS -> 82;
        };
        // top+38 is just below the tab buttons, which span top+16 to top+35.
        int y = layout.panelTop() + 38;
        graphics.fill(x + 8, y, x + width - 8, y + 3, this.theme.accentColor());
        graphics.fill(x + 12, y + 3, x + width - 12, y + 5, this.theme.lightColor());
    }

    private void drawPortrait(GuiGraphicsExtractor graphics, int x, int y, int width, int height) {
        graphics.fill(x, y, x + width, y + height, this.theme.portraitColor());
        graphics.outline(x, y, width, height, this.theme.lightColor());
        // The sprite is drawn square. In the 94 by 112 portrait box it is min(88, 106) = 88 px,
        // centred with 3 px to the sides and 12 px above and below.
        int portraitSize = Math.min(width - 6, height - 6);
        int portraitX = x + (width - portraitSize) / 2;
        int portraitY = y + (height - portraitSize) / 2;
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, this.theme.portraitTexture(), portraitX, portraitY, portraitSize, portraitSize);
    }

    private void drawChatTab(GuiGraphicsExtractor graphics, int x, int y, int width) {
        this.drawText(graphics, Component.literal("Dialogue"), x, y, this.theme.mutedTextColor());
        this.drawWrappedText(graphics, Component.literal(this.formatQuestLine(this.conversationPrompt)), x, y + 14, width, this.theme.textColor());
    }

    private void drawFriendshipTab(GuiGraphicsExtractor graphics, int x, int y, int width) {
        this.drawText(graphics, Component.literal("Friendship"), x, y, this.theme.mutedTextColor());
        this.drawText(graphics, Component.literal("Lv. " + this.friendshipLevel + " / " + AbstractSanrioCompanionEntity.MAX_FRIENDSHIP_LEVEL), x, y + 12, this.theme.textColor());
        int barY = y + 29;
        int barWidth = Math.min(250, width);
        graphics.fill(x, barY, x + barWidth, barY + 10, this.theme.barBackground());
        // A non-positive requirement shows a full bar and avoids dividing by zero. For example, xp
        // 30 of 120 on a 250 px bar gives 30*250/120 = 62 px. The min keeps xp above the
        // requirement from overflowing the bar.
        int filled = this.friendshipXpNeeded <= 0 ? barWidth : Math.min(barWidth, this.friendshipXp * barWidth / this.friendshipXpNeeded);
        graphics.fill(x, barY, x + filled, barY + 10, this.theme.accentColor());
        graphics.outline(x, barY, barWidth, 10, this.theme.lightColor());
        this.drawCenteredText(graphics, Component.literal(this.friendshipXp + " / " + this.friendshipXpNeeded), x + barWidth / 2, barY + 1, this.theme.lightColor());
        // At or above the maximum level the theme's repeat-reward line replaces the next-level
        // message.
        String reward = this.friendshipLevel >= AbstractSanrioCompanionEntity.MAX_FRIENDSHIP_LEVEL
            ? this.theme.repeatRewardLine()
            : "Next reward unlocks at Lv. " + (this.friendshipLevel + 1) + ".";
        this.drawWrappedText(graphics, Component.literal(reward), x, y + 48, width, this.theme.mutedTextColor());
    }

    private void drawQuestTab(GuiGraphicsExtractor graphics, int x, int y, int width) {
        this.drawText(graphics, Component.literal(this.questTitle), x, y, this.theme.textColor());
        this.drawWrappedText(graphics, Component.literal(this.questDescription), x, y + 14, width, this.theme.mutedTextColor());
        int progressY = y + 57;
        // A target below 1 is treated as 1, both for the division and for the "progress / target"
        // label.
        int target = Math.max(1, this.questTarget);
        int barWidth = Math.min(250, width);
        graphics.fill(x, progressY, x + barWidth, progressY + 10, this.theme.barBackground());
        // For example, progress 3 of target 5 on a 250 px bar fills 150 px. Progress beyond the
        // target is held to the bar width.
        int filled = Math.min(barWidth, this.questProgress * barWidth / target);
        graphics.fill(x, progressY, x + filled, progressY + 10, this.questReady ? this.theme.readyColor() : this.theme.accentColor());
        graphics.outline(x, progressY, barWidth, 10, this.theme.lightColor());
        this.drawCenteredText(graphics, Component.literal(this.questProgress + " / " + target), x + barWidth / 2, progressY + 1, this.theme.lightColor());
    }

    private void drawText(GuiGraphicsExtractor graphics, Component text, int x, int y, int color) {
        graphics.text(this.font, text, x, y, color, false);
    }

    private void drawText(GuiGraphicsExtractor graphics, FormattedCharSequence text, int x, int y, int color) {
        graphics.text(this.font, text, x, y, color, false);
    }

    private void drawCenteredText(GuiGraphicsExtractor graphics, Component text, int centerX, int y, int color) {
        // Centres by shifting left by half the rendered width of the text.
        graphics.text(this.font, text, centerX - this.font.width(text) / 2, y, color, false);
    }

    private void drawWrappedText(GuiGraphicsExtractor graphics, Component text, int x, int y, int width, int color) {
        graphics.textWithWordWrap(this.font, text, x, y, width, color, false);
    }

    /**
     * Every dialogue change passes through here, so placeholders are always filled, even when a
     * caller already formatted the line.
     */
    private void setDialogue(String nextDialogue) {
        this.dialogue = this.formatQuestLine(nextDialogue);
        // One character is visible at once, so the box is never blank. An empty string gives 0,
        // and tick then has nothing to reveal.
        this.visibleDialogueCharacters = Math.min(1, this.dialogue.length());
        // Clearing the cooldown lets the first letter revealed by the next tick blip right away.
        this.speechBlipCooldown = 0;
    }

    /**
     * Checks the newly revealed half-open range [from, to) for any letter or digit.
     */
    private boolean hasNewLetter(int from, int to) {
        for (int i = from; i < to && i < this.dialogue.length(); i++) {
            if (Character.isLetterOrDigit(this.dialogue.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    private void playSpeechBlip() {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.getSoundManager() != null) {
            minecraft.getSoundManager().play(SimpleSoundInstance.forUI(this.theme.speechSound().value(), this.theme.speechPitch(), this.theme.speechVolume()));
        }
    }

    private String randomChatLine() {
        String[] lines = this.questReady
            ? this.theme.questReadyChatLines()
            : this.questTarget > 0 ? this.theme.questProgressChatLines() : this.theme.chatLines();
        return this.formatQuestLine(lines[ThreadLocalRandom.current().nextInt(lines.length)]);
    }

    private String randomQuestLine() {
        // Hint text comes from the quest-ready pool or the in-progress pool. Both theme arrays
        // must be non-empty, because nextInt throws for a bound of 0.
        String[] lines = this.questReady ? this.theme.questReadyChatLines() : this.theme.questProgressChatLines();
        return this.formatQuestLine(lines[ThreadLocalRandom.current().nextInt(lines.length)]);
    }

    /**
     * The tab is set before the buttons are rebound, because configureActionButtons picks its
     * bindings from activeTab. The new dialogue is set after.
     */
    private void switchTab(Tab tab) {
        this.activeTab = tab;
        this.configureActionButtons();
        switch (tab) {
            case CHAT -> this.setDialogue(this.formatQuestLine(this.conversationPrompt));
            case FRIENDSHIP -> this.setDialogue(this.theme.friendshipLine());
            case QUESTS -> this.setDialogue(this.formatQuestLine(this.theme.questLine()));
        }
    }

    private void configureActionButtons() {
        if (this.actionOne == null) {
            return;
        }
        switch (this.activeTab) {
            case CHAT -> {
                // Only the first parsed label becomes a button. Choosing it shows responseLines[0]
                // and sends chat_1.
                this.actionOne.setAction(this.responseLabels[0], () -> this.chooseResponse(0));
                this.actionTwo.setAction("Gift", () -> {
                    this.setDialogue(this.theme.giftLine());
                    this.sendMenuCommand("gift");
                });
                this.actionThree.setAction("Friendship", () -> this.switchTab(Tab.FRIENDSHIP));
                this.actionFour.setAction("Quests", () -> this.switchTab(Tab.QUESTS));
            }
            case FRIENDSHIP -> {
                this.actionOne.setAction("Gift", () -> {
                    this.setDialogue(this.theme.giftLine());
                    this.sendMenuCommand("gift");
                });
                // The label reflects the current state. Pressing it flips sitting, sets the
                // matching dialogue, calls configureActionButtons again to swap the label, and
                // sends the "sit" action.
                this.actionTwo.setAction(this.sitting ? "Follow" : "Sit", () -> {
                    this.sitting = !this.sitting;
                    this.setDialogue(this.sitting ? this.theme.sitLine() : this.theme.followLine());
                    this.configureActionButtons();
                    this.sendMenuCommand("sit");
                });
                this.actionThree.setAction("Chat", () -> this.switchTab(Tab.CHAT));
                this.actionFour.setAction("Quests", () -> this.switchTab(Tab.QUESTS));
            }
            case QUESTS -> {
                // The command is sent whether or not questReady is set; the flag only decides
                // which line is shown here.
                this.actionOne.setAction("Turn In", () -> {
                    this.setDialogue(this.questReady ? this.theme.turnInLine() : this.formatQuestLine(this.theme.notReadyLine()));
                    this.sendMenuCommand("quest");
                });
                this.actionTwo.setAction("Hint", () -> this.setDialogue(this.randomQuestLine()));
                this.actionThree.setAction("Chat", () -> this.switchTab(Tab.CHAT));
                this.actionFour.setAction("Gift", () -> {
                    this.setDialogue(this.theme.giftLine());
                    this.sendMenuCommand("gift");
                });
            }
        }
    }

    private void chooseResponse(int index) {
        // The index is held to the last response line. The command number is 1-based, so index 0
        // sends "chat_1".
        this.setDialogue(this.formatQuestLine(this.responseLines[Math.min(index, this.responseLines.length - 1)]));
        this.sendMenuCommand("chat_" + (index + 1));
    }

    private String[] parseChoices(String encodedChoices, String[] fallback) {
        if (encodedChoices == null || encodedChoices.isBlank()) {
            return normalizedChoices(fallback);
        }
        // The -1 limit keeps trailing empty parts. So "a", separator, "b", separator yields three
        // parts, and the blank third becomes "Continue" instead of making the input too short.
        String[] choices = encodedChoices.split(CHOICE_SEPARATOR, -1);
        // Fewer than three parts throws away the whole encoded value and uses the theme fallback.
        if (choices.length < 3) {
            return normalizedChoices(fallback);
        }
        return normalizedChoices(choices);
    }

    private String[] normalizedChoices(String[] choices) {
        // Always returns three entries. A missing or blank entry becomes Reply, Ask or Continue by
        // position, and entries past the third are dropped.
        String first = choices.length > 0 && !choices[0].isBlank() ? choices[0] : "Reply";
        String second = choices.length > 1 && !choices[1].isBlank() ? choices[1] : "Ask";
        String third = choices.length > 2 && !choices[2].isBlank() ? choices[2] : "Continue";
        return new String[]{first, second, third};
    }

    // Fills quest placeholders, drops unknown ones and tidies up the leftover whitespace
    private String formatQuestLine(String line) {
        if (line == null) {
            return "";
        }
        // Known placeholders are replaced first. Any other {name} is removed, then space before ,
        // . ! ? is dropped and runs of whitespace are collapsed. For example, "Bring {item} to me
        // ." becomes "Bring to me.".
        return line.replace("{quest}", this.questTitle)
            .replace("{progress}", Integer.toString(this.questProgress))
            .replace("{target}", Integer.toString(Math.max(1, this.questTarget)))
            .replaceAll("\\{[^{}]+}", "")
            .replaceAll("\\s+([,.!?])", "$1")
            .replaceAll("\\s{2,}", " ")
            .trim();
    }

    private void sendMenuCommand(String action) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.getConnection() != null) {
            // Sends "<commandName> <action> <entityId>", e.g. the command name followed by "gift
            // 42". With no connection nothing is sent and the local dialogue change still stands.
            minecraft.getConnection().sendCommand(this.theme.commandName() + " " + action + " " + this.entityId);
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }

    private enum Tab {
        CHAT,
        FRIENDSHIP,
        QUESTS
    }

    /**
     * Holds every coordinate layout() derives from the current screen size, so the draw helpers
     * and init share one set of numbers.
     */
    private record Layout(
        int panelWidth,
        int panelHeight,
        int panelLeft,
        int panelTop,
        int panelRight,
        int panelBottom,
        int portraitLeft,
        int portraitTop,
        int portraitWidth,
        int portraitHeight,
        int contentLeft,
        int contentTop,
        int contentWidth
    ) {
    }

    /**
     * An inner (non-static) class, so each button can read the outer theme and use
     * drawCenteredText. Its action can be replaced, which lets the same four widgets serve all
     * three tabs.
     */
    private class CompanionButton extends Button {
        private Runnable action;

        protected CompanionButton(int x, int y, int width, int height, Component message, Runnable action) {
            // The press callback handed to Button is a no-op, because onPress is overridden to run
            // the replaceable action.
            super(x, y, width, height, message, button -> {
            }, DEFAULT_NARRATION);
            this.action = action;
        }

        /**
         * Replaces both the label and the behaviour at once, so the two stay in step.
         */
        private void setAction(String label, Runnable action) {
            this.setMessage(Component.literal(label));
            this.action = action;
        }

        @Override
        public void onPress(InputWithModifiers input) {
            if (this.action != null) {
                this.action.run();
            }
        }

        @Override
        protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            // Hover or focus swaps the fill and brightens the border. Inactive buttons draw their
            // label in the muted text colour.
            int fill = this.isHoveredOrFocused() ? CompanionInteractionScreen.this.theme.buttonHoverColor() : CompanionInteractionScreen.this.theme.buttonColor();
            int border = this.isHoveredOrFocused() ? CompanionInteractionScreen.this.theme.lightColor() : CompanionInteractionScreen.this.theme.accentColor();
            int textColor = this.active ? CompanionInteractionScreen.this.theme.buttonTextColor() : CompanionInteractionScreen.this.theme.mutedTextColor();
            graphics.fill(this.getX() + 2, this.getY() + 2, this.getRight() + 2, this.getBottom() + 2, 0x44000000);
            graphics.fill(this.getX(), this.getY(), this.getRight(), this.getBottom(), fill);
            graphics.outline(this.getX(), this.getY(), this.getWidth(), this.getHeight(), border);
            graphics.outline(this.getX() + 2, this.getY() + 2, this.getWidth() - 4, this.getHeight() - 4, CompanionInteractionScreen.this.theme.lightColor());
            // The label sits (height - 8) / 2 px down, which is 7 px for the 22 px action buttons.
            CompanionInteractionScreen.this.drawCenteredText(graphics, this.getMessage(), this.getX() + this.getWidth() / 2, this.getY() + (this.getHeight() - 8) / 2, textColor);
        }
    }

    /**
     * Everything that sets one companion apart: colours, portrait sprite, speech sound, command
     * name and all dialogue lines. Response arrays may be of any length because they are
     * normalised to three.
     */
    public record Theme(
        String displayName,
        String commandName,
        Identifier portraitTexture,
        int panelColor,
        int dialogueColor,
        int accentColor,
        int nameplateColor,
        int portraitColor,
        int lightColor,
        int textColor,
        int mutedTextColor,
        int barBackground,
        int readyColor,
        int buttonColor,
        int buttonHoverColor,
        int buttonTextColor,
        Holder<SoundEvent> speechSound,
        float speechPitch,
        float speechVolume,
        boolean lacyBorder,
        String openingLine,
        String chatPromptLine,
        String friendshipLine,
        String questLine,
        String giftLine,
        String turnInLine,
        String notReadyLine,
        String sitLine,
        String followLine,
        String repeatRewardLine,
        String[] chatLines,
        String[] questProgressChatLines,
        String[] questReadyChatLines,
        String[] responseLabels,
        String[] responseLines
    ) {
    }
}
