/*
 * The menu's choices, made headless through MainPanel's own input bridge and menu methods, reach
 * the game that Start builds.
 */
package com.dalredor.kitchenchef.game.menu;

import com.dalredor.kitchenchef.Constants;
import com.dalredor.kitchenchef.DefaultAIUpdate;
import com.dalredor.kitchenchef.DefaultClassLoader;
import com.dalredor.kitchenchef.DefaultSimulate;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.entity.ApoButton;
import com.dalredor.kitchenchef.game.MainPanel;
import com.dalredor.kitchenchef.game.game.KitchenBoard;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class KitchenMenuTest {

    private static HeadlessApplication app;

    @BeforeAll
    static void startHeadless() {
        GameScreen.headless = true;
        app = new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
    }

    @AfterAll
    static void stopHeadless() {
        app.exit();
    }

    /**
     * Presses and releases the mouse in the middle of the panel button with this function.
     */
    private static void click(MainPanel panel, String function) {
        ApoButton button = panel.getButtonByFunction(function);
        int x = (int) (button.getX() + button.getWidth() / 2);
        int y = (int) (button.getY() + button.getHeight() / 2);
        panel.touchDown(x, y, 0, 0);
        panel.touchUp(x, y, 0, 0);
    }

    @Test
    void choicesStepWrapStayLinkedAndReachTheGame() {
        MainPanel panel = new MainPanel(new DefaultClassLoader(), new DefaultAIUpdate(), new DefaultSimulate());
        KitchenMenu menu = panel.getMenu();
        assertEquals("competition", menu.getCurrentMission().getSimulationName());
        assertEquals("kitchen", menu.getCurrentLevel().getSimulationName());

        // The AI row: Human, bot182, Chef, then back to Human; left from Human wraps to Chef.
        click(panel, "menu_ai_right");
        assertEquals("bot182", panel.getPlayerWhite().getName());
        click(panel, "menu_ai_right");
        click(panel, "menu_ai_right");
        assertEquals("Human", panel.getPlayerWhite().getName());
        click(panel, "menu_ai_left");
        assertEquals("Chef", panel.getPlayerWhite().getName());

        // A release without its own press runs nothing.
        ApoButton right = panel.getButtonByFunction("menu_mission_right");
        panel.touchUp((int) right.getX() + 5, (int) right.getY() + 5, 0, 0);
        assertEquals("competition", menu.getCurrentMission().getSimulationName());

        // Mission and level arrows wrap over their lists.
        click(panel, "menu_mission_left");
        assertEquals("fifth", menu.getCurrentMission().getSimulationName());
        click(panel, "menu_mission_right");
        click(panel, "menu_mission_right");
        assertEquals("christmas", menu.getCurrentMission().getSimulationName());
        click(panel, "menu_level_left");
        assertEquals("christmas", menu.getCurrentLevel().getSimulationName());
        assertSame(menu.getCurrentLevel(), menu.getCurrentMission().getLevel());

        // Players wrap between 1 and MAX_PLAYERS.
        assertEquals(1, panel.getMaxPlayer());
        click(panel, "menu_players_left");
        assertEquals(Constants.MAX_PLAYERS, panel.getMaxPlayer());
        click(panel, "menu_players_right");
        click(panel, "menu_players_right");
        assertEquals(2, panel.getMaxPlayer());

        // By name, in either order, mission and level stay linked; unknown names change nothing.
        menu.changeLevel("cafe");
        menu.changeMission("point");
        assertEquals("cafe", menu.getCurrentMission().getLevel().getSimulationName());
        menu.changeMission("time");
        menu.changeLevel("kitchen");
        menu.changeMission("nothing");
        menu.changeLevel("nowhere");
        assertEquals("time", menu.getCurrentMission().getSimulationName());
        assertSame(menu.getCurrentLevel(), menu.getCurrentMission().getLevel());
        assertEquals("kitchen", menu.getCurrentLevel().getSimulationName());

        // Start plays exactly this choice.
        click(panel, "menu_start");
        KitchenBoard board = panel.getGame().getBoard();
        assertSame(menu.getCurrentMission(), board.getMission());
        assertEquals("kitchen", board.getMission().getLevel().getSimulationName());
        assertSame(menu.getCurrentLevel(), panel.getGame().getLevel());
        assertEquals(2, panel.getGame().getMaxPlayers());
        assertEquals("Chef", panel.getPlayerWhite().getName());
    }
}
