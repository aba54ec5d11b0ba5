/*
 * Gives My Melody her interaction screen by feeding one shared Theme and the caller's per-opening
 * values into CompanionInteractionScreen. The Theme carries the display name My Melody, the
 * melody_menu string, her portrait, the colour values, a chime sound with two float values and a
 * true flag, and all her dialogue text. The constructor only relays state, so this class holds no
 * mutable fields.
 */
package dravifen.client.screen;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;

public class MelodyInteractionScreen extends CompanionInteractionScreen {
    /**
     * Static and final, so it is built once and every screen instance reads the same Theme. The
     * lines use {quest}, {progress} and {target} tokens, which are stored unchanged. The idle
     * array has six lines, the in-progress array four and the ready array three. The labels Be
     * Gentle, Ask About Quest and Be Brave line up in order with the three responses.
     */
    private static final Theme THEME = new Theme(
            "My Melody",
            "melody_menu",
            Identifier.fromNamespaceAndPath("dravifen", "melody_portrait"),
            0xF4F3D8E6,
            0xFAFFF7FB,
            0xFFE6A5C8,
            0xFFF1BED6,
            0xFFFFEEF7,
            0xFFFFFFFF,
            0xFF4A3341,
            0xFF8E667A,
            0xFFEAD2DD,
            0xFFB9F873,
            0xFFF9E0ED,
            0xFFFFEEF6,
            0xFF4A3341,
            SoundEvents.NOTE_BLOCK_CHIME,
            1.75F,
            0.055F,
            true,
            "Melo-melo! What would you like to do?",
            "Melo-melo! Could you help me with {quest}?",
            "Thank you for spending time with me. I feel closer to you every day.",
            "Melo-melo! I need help with {quest}.",
            "Melody looks at the item in your hand.",
            "Melody checks whether everything is ready.",
            "Not quite yet. We have finished {progress} out of {target}.",
            "Melody settles down beside you.",
            "Melody gets up and follows you.",
            "The next friendship reward is shown on the bar.",
            new String[]{
                    "Melo-melo... the world feels softer when we walk it together.",
                    "Mmm! I packed snacks in case Flat or My Sweet Piano gets hungry.",
                    "Melo-melo! We can be brave together.",
                    "Mama says kindness is something we can practice every day.",
                    "I wonder what Flat is doing. I hope he remembered his snack.",
                    "Let's take the long way. We might find flowers."
            },
            new String[]{
                    "We have finished {progress} out of {target} for {quest}.",
                    "You can check the quest list if you forget what we need.",
                    "Melo! Let's finish {quest} together.",
                    "I think we are getting close."
            },
            new String[]{
                    "Melo-melo! We did it. You can turn in the quest now.",
                    "Everything is ready. Thank you for helping!",
                    "The quest is complete. I have a reward for you."
            },
            new String[]{"Be Gentle", "Ask About Quest", "Be Brave"},
            new String[]{
                    "Melody smiles. She likes how gentle you are.",
                    "Melody gently reminds you to check the quest list.",
                    "Melody nods. She feels braver with you nearby."
            }
    );

    /**
     * questProgress and questTarget arrive as plain ints with no range check here, so a progress
     * value above the target is passed on as given.
     */
    public MelodyInteractionScreen(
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
        // Hands every value over untouched, with THEME first. Keeping this order in step with the
        // parameter list is the only rule this call has to keep.
        super(
                THEME,
                entityId,
                sitting,
                friendshipLevel,
                friendshipXp,
                friendshipXpNeeded,
                questTitle,
                questDescription,
                questProgress,
                questTarget,
                questReady,
                openingDialogue,
                conversationPrompt,
                conversationChoices,
                conversationResponses
        );
    }
}
