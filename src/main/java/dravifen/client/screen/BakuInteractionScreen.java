/*
 * Supplies the Baku variant of the companion interaction screen. A fixed Theme constant holds
 * Baku's name, menu id, portrait, hex int values, a note-block sound with its settings, and all
 * dialogue text. The constructor passes that constant, along with the values that change on each
 * open, straight to CompanionInteractionScreen.
 */
package dravifen.client.screen;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;

public class BakuInteractionScreen extends CompanionInteractionScreen {
    /**
     * Built once and shared by every BakuInteractionScreen, so it holds no per-entity data. Text
     * entries keep literal {quest}, {progress} and {target} tokens instead of values. The first
     * three arrays hold six, four and three lines, and the last group all say the quest is
     * complete. The final two arrays have three entries each and pair by position, as "Snort Back"
     * goes with the reply about a soft snort. Keep their lengths and order matched when editing.
     */
    private static final CompanionInteractionScreen.Theme THEME = new CompanionInteractionScreen.Theme(
            "Baku",
            "baku_menu",
            Identifier.fromNamespaceAndPath("dravifen", "baku_portrait"),
            0xEEDFD7F2,
            0xFAF8F5FF,
            0xFF8D7BB9,
            0xFFCFC3EA,
            0xFFECE7FA,
            0xFFFFFFFF,
            0xFF30283C,
            0xFF66577A,
            0xFFD8D0E6,
            0xFFE4C875,
            0xFFF1EDFB,
            0xFFF8F5FF,
            0xFF30283C,
            SoundEvents.NOTE_BLOCK_BASS,
            1.25f,
            0.05f,
            false,
            "Snort... Baku looks up at you.",
            "Baku needs help with {quest}.",
            "Baku likes snacks, careful routes, and having Kuromi close enough to hop on.",
            "Snort... Baku needs help with {quest}.",
            "Baku sniffs at the item in your hand.",
            "Baku checks the list.",
            "Snort... we are at {progress} out of {target}.",
            "Baku sits and folds his ears down small.",
            "Baku gets up and lumbers after you.",
            "The next friendship reward is shown on the bar.",
            new String[]{
                    "Baku says long ears are for flying, not for standing around.",
                    "Baku checks whether Kuromi is nearby before pretending he is not nervous.",
                    "A good dream route needs snacks, purple dye, and a dramatic takeoff.",
                    "Baku snorts like he understood the entire plan.",
                    "Kuromi called this transportation. Baku calls it cardio.",
                    "Baku keeps his ears small until it is time to fly."
            },
            new String[]{
                    "Baku is at {progress} out of {target} on {quest}.",
                    "Baku points his nose toward the quest list.",
                    "Snort. Finish this route and Baku's pouch will be ready.",
                    "Baku quietly checks the dream-route list again."
            },
            new String[]{
                    "Snort! The route is ready. Press Turn In and Baku will share his pouch.",
                    "Baku's ears twitch. The quest is complete.",
                    "The dream route is finished. Turn it in before Kuromi calls it late."
            },
            new String[]{"Snort Back", "Ask Route", "Mention Kuromi"},
            new String[]{
                    "You answer with a soft snort. Baku looks extremely validated.",
                    "Baku points his nose toward the quest list.",
                    "You mention Kuromi. Baku's ears twitch like he is ready for takeoff."
            }
    );

    /**
     * Takes the values that change on each open: entity id, sitting flag, friendship level, XP and
     * XP needed, quest title, description, progress and target. questReady and the opening and
     * conversation strings are passed through unchanged.
     */
    public BakuInteractionScreen(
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
