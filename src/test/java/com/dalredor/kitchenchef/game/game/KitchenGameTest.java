/*
 * The game screen headless, as MainPanel runs it: an AI game and its replay end alike, also when
 * the AI broke the game, and in human mode the keyboard moves player 1 and uses the point it
 * stands on.
 */
package com.dalredor.kitchenchef.game.game;

import com.dalredor.kitchenchef.DefaultAIUpdate;
import com.dalredor.kitchenchef.DefaultClassLoader;
import com.dalredor.kitchenchef.DefaultSimulate;
import com.dalredor.kitchenchef.ai.KitchenInformation;
import com.dalredor.kitchenchef.ai.KitchenPlayerAI;
import com.dalredor.kitchenchef.ai.ais.Chef;
import com.dalredor.kitchenchef.ai.player.Player;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.MainPanel;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointCustomer;
import com.dalredor.kitchenchef.game.actionPoint.KitchenActionPoint;
import com.dalredor.kitchenchef.game.entity.KitchenPlayer;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.enums.Order;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each test builds a MainPanel with a headless application running and drives the game one 16 ms
 * tick at a time, through playerUpdate with think or through doThink. The replay tests compare
 * tick counts and end results against the game they replay.
 */
class KitchenGameTest {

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

    private static MainPanel panel(String ai) {
        // Level, mission, AI and player count are chosen through the panel, the same way a game is
        // set up.
        MainPanel panel = new MainPanel(new DefaultClassLoader(), new DefaultAIUpdate(), new DefaultSimulate());
        panel.getMenu().changeLevel("kitchen");
        panel.getMenu().changeMission("competition");
        panel.changeAI(ai);
        panel.changeMaxPlayers(1);
        return panel;
    }

    @Test
    void aReplayEndsLikeTheGameItReplays() {
        MainPanel panel = panel("Chef");
        // The seed is 5, as replay.getSeed() confirms below.
        panel.changeToGame(false, false, 5);
        KitchenGame game = panel.getGame();
        KitchenBoard board = game.getBoard();
        int ticks = 0;
        while (!board.isOver()) {
            // Each tick lets the AI update before the board thinks.
            game.playerUpdate(16);
            board.think(16);
            ticks++;
        }
        assertTrue(board.getMission().won());
        String result = board.getMission().getCurrentPoints() + " points, " + board.getMission().getCurrentMeals() + " meals";

        // This starts the replay of the game just played on the same KitchenGame object, so
        // getBoard() now returns the replay's board.
        panel.changeToGame(false, true, false);
        KitchenBoard replay = game.getBoard();
        assertEquals(5, replay.getSeed());
        int replayTicks = 0;
        while (!replay.isOver()) {
            game.doThink(16);
            replayTicks++;
        }
        // The replay must take exactly as many ticks and end with the same points and meals.
        assertEquals(ticks, replayTicks);
        assertTrue(replay.getMission().won());
        assertEquals(result, replay.getMission().getCurrentPoints() + " points, " + replay.getMission().getCurrentMeals() + " meals");
    }

    @Test
    void amateurPlaysWithTwoPlayers() {
        MainPanel panel = panel("bot182");
        panel.changeMaxPlayers(2);
        panel.changeToGame(false, false, 5);
        KitchenGame game = panel.getGame();
        KitchenBoard board = game.getBoard();
        // The loop stops at the first cooking or after 3000 ticks, which is 48 seconds.
        for (int i = 0; i < 3000 && board.getCookings().isEmpty(); i++) {
            game.playerUpdate(16);
            board.think(16);
        }
        assertNull(board.getReason());
        assertEquals(1, board.getCookings().size(), "the cook takes an order");
    }

    @Test
    void aReplayOfAGameItsAiBrokeEndsLostForTheSameReason() {
        KitchenPlayerAI breaking = new Chef() {
            private int updates = 0;

            @Override
            public void update(KitchenInformation information, List<Player> players) {
                // From the 301st update on, the AI throws, which ends the game lost with the
                // exception's message as its reason.
                if (++this.updates > 300) {
                    throw new IllegalStateException("broken");
                }
                super.update(information, players);
            }
        };
        // The class loader returns only this AI, so both players use it.
        MainPanel panel = new MainPanel(() -> List.of(breaking), new DefaultAIUpdate(), new DefaultSimulate());
        panel.changeMaxPlayers(2);
        panel.changeToGame(false, false, 5);
        KitchenGame game = panel.getGame();
        while (!game.getBoard().isOver()) {
            game.doThink(16);
        }
        String result = game.getBoard().getReason() + " " + game.getBoard().getMission().getCurrentTime() + " " + game.getBoard().getMission().getCurrentPoints();

        panel.changeToGame(false, true, false);
        while (!game.getBoard().isOver()) {
            game.doThink(16);
        }
        // The replay must fail with the same reason, at the same time and with the same points.
        assertEquals("broken " + game.getBoard().getMission().getCurrentTime() + " " + game.getBoard().getMission().getCurrentPoints(), result);
    }

    @Test
    void theKeyboardMovesPlayerOneAndUsesItsPoint() {
        MainPanel panel = panel("Human");
        panel.changeToGame(false, false, 5);
        KitchenGame game = panel.getGame();
        // In human mode the game waits for this start before it runs.
        game.mouseButtonFunction(KitchenGame.FUNCTION_START);
        KitchenBoard board = game.getBoard();
        KitchenPlayer player = board.getPlayers().get(0);

        float x = player.getPosition().x;
        game.keyPressed(Input.Keys.RIGHT, ' ');
        for (int i = 0; i < 10; i++) {
            game.doThink(16);
        }
        // Ten ticks of 16 ms at 0.2 per ms move the player 32 to the right.
        assertEquals(x + 10 * 16 * 0.2f, player.getPosition().x, 0.01f);
        game.keyButtonReleased(Input.Keys.RIGHT, ' ');
        game.doThink(16);
        // After the key is released, a tick no longer moves the player.
        assertEquals(x + 10 * 16 * 0.2f, player.getPosition().x, 0.01f);

        ActionPointCustomer customer = null;
        for (KitchenActionPoint point : board.getActionPoints()) {
            if (point instanceof ActionPointCustomer) {
                customer = (ActionPointCustomer) point;
                break;
            }
        }
        // The timers are reset so a customer waits at this counter.
        customer.setTimeUntilNextCustomer(-1);
        customer.setWaitingTime(0);
        // The offset of 9 puts the player on the counter.
        player.setPosition(new Vector(customer.getPosition().x + 9, customer.getPosition().y + 9));
        game.keyPressed(Input.Keys.SPACE, ' ');
        // The order is set when the key is pressed, before any tick.
        assertEquals(Order.ORDER, player.getOrder());
        game.keyButtonReleased(Input.Keys.SPACE, ' ');
        // 40 ticks are 640 ms, longer than the 500 ms wait of an order.
        for (int i = 0; i < 40; i++) {
            game.doThink(16);
        }
        assertEquals(1, board.getCookings().size());
        assertEquals(player, board.getCookings().get(0).getPlayer());

        game.keyPressed(Input.Keys.E, ' ');
        game.doThink(16);
        // E makes the player let go of the plate; the cooking stays on the board with no player.
        assertNull(board.getCookings().get(0).getPlayer());
    }
}
