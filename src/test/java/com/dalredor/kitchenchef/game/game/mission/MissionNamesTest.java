/*
 * The four missions that printHelp and the tournament name: each name given to the menu reaches
 * the board, and the goal that the name says decides won().
 */
package com.dalredor.kitchenchef.game.game.mission;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.dalredor.kitchenchef.DefaultAIUpdate;
import com.dalredor.kitchenchef.DefaultClassLoader;
import com.dalredor.kitchenchef.DefaultSimulate;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.MainPanel;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MissionNamesTest {

    private static HeadlessApplication app;

    @BeforeAll
    static void startLibgdx() {
        // Set before any MainPanel is built; the flag is static, so it holds for every test that
        // runs after it in this JVM.
        GameScreen.headless = true;
        app = new HeadlessApplication(new ApplicationAdapter() {
        });
    }

    @AfterAll
    static void stopLibgdx() {
        app.exit();
    }

    /**
     * Selects the mission by name through the menu, builds a board for it and returns the
     * board's mission, with its targets set by init().
     */
    private static KitchenMission select(MainPanel main, String name) {
        // The mission is chosen first and the level second, and only then is the game built, so
        // the new board is made from both choices.
        main.getMenu().changeMission(name);
        main.getMenu().changeLevel("kitchen");
        main.changeToGame(false);
        KitchenMission mission = main.getGame().getBoard().getMission();
        assertEquals(name, mission.getSimulationName());
        assertFalse(mission.won(), name + " is not won before anything is served");
        return mission;
    }

    @Test
    void eachNameSelectsItsMissionAndItsGoalDecidesWon() {
        MainPanel main = new MainPanel(new DefaultClassLoader(), new DefaultAIUpdate(), new DefaultSimulate());

        // Read the competition mission's wait only as a baseline for the impatient mission's
        // comparison.
        int competitionWait = select(main, "competition").getCustomerMaxWaitTimeUntilVisit();
        KitchenMission impatient = select(main, "impatient");
        assertTrue(impatient.getCustomerMaxWaitTimeUntilVisit() < competitionWait, "impatient customers leave sooner");
        // Five meals are set so that only the points decide: 9999 points stays unwon and 10000
        // wins, which pins the boundary at 10000.
        impatient.setCurrentMeals(5);
        impatient.setCurrentPoints(9999);
        assertFalse(impatient.won());
        impatient.setCurrentPoints(10000);
        assertTrue(impatient.won());

        KitchenMission point = select(main, "point");
        // One point under the boundary (19999) is not enough, and 20000 wins with no meals served.
        point.setCurrentPoints(19999);
        assertFalse(point.won());
        point.setCurrentPoints(20000);
        assertTrue(point.won(), "points alone reach the point goal");

        KitchenMission meals = select(main, "meals");
        // Nine meals miss and ten win, with the points left at their start value.
        meals.setCurrentMeals(9);
        assertFalse(meals.won());
        meals.setCurrentMeals(10);
        assertTrue(meals.won(), "meals alone reach the meals goal");

        KitchenMission time = select(main, "time");
        // Five meals with the clock at exactly 300000 wins; one tick more passes the limit, so the
        // same meals no longer win and isTimeOver turns true.
        time.setCurrentMeals(5);
        time.think(300000);
        assertTrue(time.won());
        time.think(1);
        assertFalse(time.won(), "the meals count only within the time limit");
        assertTrue(time.isTimeOver());
    }
}
