/*
 * Supplies the Kuromi variant of the companion interaction screen. A single static Theme fixes her
 * name, portrait, colours, sound and dialogue, and the constructor hands per-opening state to
 * CompanionInteractionScreen with that Theme in front. Per-opening state means the entity id, the
 * sitting flag, friendship level and XP, the quest title, description, progress, target and ready
 * flag, and three conversation strings. Nothing is overridden, so only the Theme data sets this
 * screen apart from the other companion screens.
 */
package dravifen.client.screen;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;

public class KuromiInteractionScreen extends CompanionInteractionScreen {
    /**
     * Evaluated once when the class loads, and every Kuromi screen reads this same object. The
     * portrait Identifier resolves to dravifen:kuromi_portrait. Several single lines and the first
     * in-progress line carry {quest}, {progress} or {target} tokens, which stay literal here; that
     * first in-progress line uses all three. The in-progress array holds four lines and the ready
     * array three. The choice labels Play Along, Ask Scheme and Challenge Her pair by position
     * with the three responses.
     */
    private static final Theme THEME = new Theme(
            "Kuromi",
            "kuromi_menu",
            Identifier.fromNamespaceAndPath("dravifen", "kuromi_portrait"),
            0xF01B1622,
            0xF02D2434,
            0xFFC8A7DD,
            0xFF3D3148,
            0xFF15111A,
            0xFFFFEFFA,
            0xFFFFF5FA,
            0xFFD7C0E4,
            0xFF3A3042,
            0xFFB1F28A,
            0xFF342A3E,
            0xFF473852,
            0xFFFFF5FA,
            SoundEvents.NOTE_BLOCK_BIT,
            0.85F,
            0.05F,
            false,
            "Kuro-kuro. Well? What do you want?",
            "I need your help with {quest}. Check the quest list and get moving.",
            "You've been useful. Don't get smug about it.",
            "Here's the job: {quest}.",
            "Kuromi looks at the item in your hand.",
            "Kuromi checks your work.",
            "Not done. We are at {progress} out of {target}.",
            "Kuromi sits down and folds her arms.",
            "Kuromi gets up, ready to follow.",
            "The next friendship reward is shown on the bar.",
            new String[]{
                    "Kuro-kuro... this is a partnership, not friendship. Friendship has paperwork.",
                    "I made a three-step scheme. Step one: look dramatic. Step two: improvise.",
                    "Kuro! Your style is improving. Slightly. Don't let it go to your head.",
                    "If anyone asks, this was your idea. If it works, it was mine.",
                    "Kuro-kuro... stick close. I don't repeat clever plans for slow listeners.",
                    "I wasn't waiting for you. I was... guarding the air. Obviously."
            },
            new String[]{
                    "{quest} is at {progress} out of {target}. Keep moving.",
                    "The scheme needs supplies, timing, and a little nerve. Mostly nerve.",
                    "Check the quest list if you forgot the plan.",
                    "Kuro! Finish this and I may upgrade you from assistant to suspiciously useful assistant."
            },
            new String[]{
                    "Kuro-kuro! The job is done. Press Turn In before I pretend I never doubted you.",
                    "The scheme worked. Of course it did. Now turn it in and collect your cut.",
                    "Ready. Complete. Stylish. Turn it in before the dramatic pause gets awkward."
            },
            new String[]{"Play Along", "Ask Scheme", "Challenge Her"},
            new String[]{
                    "You play along with the scheme. Kuromi smirks like she absolutely expected that.",
                    "Kuromi tells you to check the quest list and stop stalling.",
                    "You challenge Kuromi's idea. She narrows her eyes, then upgrades the plan out of spite."
            }
    );

    /**
     * The parameter list matches the other companion screens exactly; only the Theme chosen inside
     * differs.
     */
    public KuromiInteractionScreen(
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
        // Passes THEME first and then each argument unchanged, in declaration order. questReady
        // and sitting are both booleans, so mixing them up here would compile without complaint.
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
