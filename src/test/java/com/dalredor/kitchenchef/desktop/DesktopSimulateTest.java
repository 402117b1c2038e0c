/*
 * Simulate from the menu runs the game on its own thread; leaving it for a new start stops that
 * thread before the new board is built, so it cannot drive the new game.
 */
package com.dalredor.kitchenchef.desktop;

import com.dalredor.kitchenchef.DefaultAIUpdate;
import com.dalredor.kitchenchef.DefaultClassLoader;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.MainPanel;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DesktopSimulateTest {

    @Test
    void aNewStartStopsTheSimulationStillRunning() {
        GameScreen.headless = true;
        HeadlessApplication app = new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
        DesktopSimulate simulate = new DesktopSimulate();
        MainPanel panel = new MainPanel(new DefaultClassLoader(), new DefaultAIUpdate(), simulate);
        panel.changeAI("Chef");
        panel.changeToGame(true, false, 5);
        assertTrue(simulate.isRunning());

        panel.changeToGame(false, false, 5);
        assertFalse(simulate.isRunning());
        assertEquals(0, panel.getGame().getBoard().getMission().getCurrentTime());
        app.exit();
    }
}
