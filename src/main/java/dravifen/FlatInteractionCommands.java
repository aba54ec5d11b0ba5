package dravifen;

import dravifen.entity.FlatEntity;

/**
 * Server commands sent by the Flat menu screen, each naming the target by its runtime entity id.
 * The tree and checks live in CompanionMenuCommands.
 */
public class FlatInteractionCommands {
    public static void register() {
        // Registers flat_menu. "Flat" is the name in its refusal messages.
        CompanionMenuCommands.register("flat_menu", FlatEntity.class, "Flat");
    }
}
