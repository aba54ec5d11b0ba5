package dravifen;

import dravifen.entity.MelodyEntity;

/**
 * Server commands sent by the Melody menu screen, each naming the target by its runtime entity id.
 * The tree and checks live in CompanionMenuCommands.
 */
public class MelodyInteractionCommands {
    public static void register() {
        // Registers melody_menu. "Melody" is the name in its refusal messages.
        CompanionMenuCommands.register("melody_menu", MelodyEntity.class, "Melody");
    }
}
