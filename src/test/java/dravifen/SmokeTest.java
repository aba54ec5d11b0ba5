package dravifen;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SmokeTest {
    @Test
    void tames() {
        var server = Play.start();
        for (Play.Companion companion : Play.COMPANIONS) {
            assertTrue(Play.tamed(server, companion).isTame(), companion.name());
        }
    }
}
