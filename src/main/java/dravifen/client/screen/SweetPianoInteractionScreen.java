/*
 * Sets up My Sweet Piano's interaction screen. A fixed Theme supplies her name, portrait, colours,
 * sound and dialogue, and the constructor relays per-opening state to CompanionInteractionScreen
 * alongside it. Unlike the other companions, none of her dialogue strings carry {quest},
 * {progress} or {target} tokens, so her lines read the same whatever the quest.
 */
package dravifen.client.screen;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;

public class SweetPianoInteractionScreen extends CompanionInteractionScreen {
    /**
     * Shared by every instance and built once. Only the three choice labels are plain English;
     * every spoken line, the responses included, is built from "Maa" sounds. She uses the same
     * chime sound event and true flag as My Melody, but with 1.55F where Melody's Theme has 1.75F.
     */
    private static final Theme THEME = new Theme(
            "My Sweet Piano",
            "sweet_piano_menu",
            Identifier.fromNamespaceAndPath("dravifen", "sweet_piano_portrait"),
            0xF2E8DCE5,
            0xFCFFF9FC,
            0xFFD79AB7,
            0xFFF0C9DC,
            0xFFFFF3F9,
            0xFFFFFFFF,
            0xFF4B3542,
            0xFF8A6879,
            0xFFE9D7E0,
            0xFFB9E18D,
            0xFFF6E4ED,
            0xFFFFF4F9,
            0xFF4B3542,
            SoundEvents.NOTE_BLOCK_CHIME,
            1.55F,
            0.05F,
            true,
            "Maaah... maa!",
            "Maa? Maaah...",
            "Maaah... maa maa.",
            "Maa! Maa maa?",
            "Maa... maa?",
            "Maa maa... maaah.",
            "Maa... maa.",
            "Maaah... maa.",
            "Maa! Maa maa!",
            "Maaah! Maa!",
            new String[]{
                    "Maaah... maa.",
                    "Maa maa! Maaah.",
                    "Maa? Maa maa maa!",
                    "Maaah... maa maa.",
                    "Maa maa? Maaah...",
                    "Maaah! Maa!"
            },
            new String[]{
                    "Maa... maa maa.",
                    "Maa! Maa maa.",
                    "Maaah... maa!",
                    "Maa... maaah..."
            },
            new String[]{
                    "MAAH!!!! Maaah!",
                    "Maa! Maa! MAAH!!!!",
                    "Maaah! Maa maa maa!"
            },
            new String[]{"Sit With Her", "Ask About Melody", "Offer Encouragement"},
            new String[]{
                    "Maaah... maa.",
                    "Maa! Maaah! Maa maa!",
                    "MAAH!!!! Maa!"
            }
    );

    /**
     * Accepts the shared fourteen-value parameter list; no value is checked or altered in this
     * class.
     */
    public SweetPianoInteractionScreen(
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
        // THEME leads the argument list, followed by the constructor's parameters in their
        // declared order.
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
