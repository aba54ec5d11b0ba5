package dravifen;

import dravifen.entity.KuromiEntity;

/**
 * Server commands sent by the Kuromi menu screen, each naming the target by its runtime entity id.
 * The tree and checks live in CompanionMenuCommands.
 */
public class KuromiInteractionCommands {
    public static void register() {
        // Registers kuromi_menu. "Kuromi" is the name in its refusal messages.
        CompanionMenuCommands.register("kuromi_menu", KuromiEntity.class, "Kuromi");
    }
}
