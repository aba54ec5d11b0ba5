package dravifen;

import dravifen.entity.BakuEntity;

/**
 * Server commands sent by the Baku menu screen, each naming the target by its runtime entity id.
 * The tree and checks live in CompanionMenuCommands.
 */
public class BakuInteractionCommands {
    public static void register() {
        // Registers baku_menu. "Baku" is the name in its refusal messages.
        CompanionMenuCommands.register("baku_menu", BakuEntity.class, "Baku");
    }
}
