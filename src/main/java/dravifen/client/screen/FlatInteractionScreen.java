/*
 * Opens the companion interaction screen for Flat by joining one fixed Theme to the values that
 * differ each time the screen opens. Look, sound and all dialogue live in the static Theme.
 * Sitting state, friendship numbers, quest data and the conversation strings pass straight through
 * to CompanionInteractionScreen. The class adds no behaviour of its own, so changes to drawing or
 * input belong in the parent.
 */
package dravifen.client.screen;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;

public class FlatInteractionScreen extends CompanionInteractionScreen {
    /**
     * Built once at class initialisation and shared by every Flat screen. The six idle lines, four
     * in-progress lines and three ready lines keep their {quest}, {progress} and {target} tokens
     * as raw text, because nothing in this class fills them in. The three choice labels and three
     * responses line up by position, with Squeak Back first in both, so keep the two arrays the
     * same length and order when editing them.
     */
    private static final Theme THEME = new Theme(
            "Flat",
            "flat_menu",
            Identifier.fromNamespaceAndPath("dravifen", "flat_portrait"),
            0xF0D6EEF9,
            0xFAF8FDFF,
            0xFF7FB8DA,
            0xFFC9E7F5,
            0xFFE9F8FF,
            0xFFFFFFFF,
            0xFF2D4050,
            0xFF5E7D8F,
            0xFFD8EAF3,
            0xFFF3D87B,
            0xFFE5F4FB,
            0xFFF2FAFE,
            0xFF2D4050,
            SoundEvents.NOTE_BLOCK_FLUTE,
            1.45F,
            0.05F,
            false,
            "Squeak-squeak! Flat is happy to see you.",
            "Flat needs help with {quest}.",
            "Flat trusts careful routes, tiny snacks, and friends who slow down for small paws.",
            "Squeak! Flat needs help with {quest}.",
            "Flat sniffs at the item in your hand.",
            "Flat checks the little messenger list.",
            "Squeak... we are at {progress} out of {target}.",
            "Flat sits down and curls his paws.",
            "Flat gets up and scurries after you.",
            "The next friendship reward is shown on the bar.",
            new String[]{
                    "Squeak-squeak! Flat thinks a tiny plan is still a real plan.",
                    "Flat folds a little route note and checks it twice.",
                    "If Melody needs help, Flat wants to be close enough to squeak first.",
                    "Flat likes snacks that fit in tiny paws.",
                    "A careful friend can make a scary path feel much smaller.",
                    "Flat looks proud whenever the route goes smoothly."
            },
            new String[]{
                    "Flat is at {progress} out of {target} on {quest}.",
                    "Flat points to the quest list with one tiny paw.",
                    "Squeak! Finish this errand and Flat's pouch will be ready.",
                    "Flat keeps checking the little route map."
            },
            new String[]{
                    "Squeak! The errand is ready. Press Turn In and Flat will share his pouch.",
                    "Flat is bouncing on his tiny feet. The quest is complete.",
                    "The route is finished. Turn it in before Flat forgets where he put the reward."
            },
            new String[]{"Squeak Back", "Ask Route", "Encourage Him"},
            new String[]{
                    "You answer with a friendly squeak. Flat looks very proud of the conversation.",
                    "Flat points to the quest list and squeaks.",
                    "You tell Flat he is brave. His little ears perk up."
            }
    );

    /**
     * The conversation values arrive as single Strings, unlike the Theme's label and response
     * arrays. No splitting or checking happens in this class.
     */
    public FlatInteractionScreen(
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
        // Forwards every argument unchanged, with THEME first. Several neighbouring parameters
        // share a type, so a swap such as friendshipXp with friendshipXpNeeded would still
        // compile.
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
