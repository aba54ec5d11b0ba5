package dravifen;

/**
 * Hook point for event handlers; none are registered yet.
 */
public class DraviFenEvents {
    /**
     * Only logs.
     */
    public static void register() {
        DraviFen.LOGGER.info("Registering Mod Events for " + DraviFen.MOD_ID);
    }
}
