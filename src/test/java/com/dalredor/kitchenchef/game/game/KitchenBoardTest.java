/*
 * The board rules without a window: one player is put on the action points and "uses" them tick
 * by tick, as the AIs do, so that orders, waits, cooking status changes, customers, points and
 * the end of the game can be checked on the board itself.
 */
package com.dalredor.kitchenchef.game.game;

import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointCustomer;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointCutting;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointDishTaking;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointDishWashing;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointIngredientTaking;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointSpiceTaking;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointUpgrade;
import com.dalredor.kitchenchef.game.actionPoint.KitchenActionPoint;
import com.dalredor.kitchenchef.game.actionPoint.KitchenActionPointBuy;
import com.dalredor.kitchenchef.game.actionPoint.KitchenActionPointCooking;
import com.dalredor.kitchenchef.game.cooking.KitchenCooking;
import com.dalredor.kitchenchef.game.entity.KitchenPlayer;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.entity.WaitHelper;
import com.dalredor.kitchenchef.game.enums.CookingStatus;
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;
import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenUpgrade;
import com.dalredor.kitchenchef.game.enums.Order;
import com.dalredor.kitchenchef.game.game.level.KitchenLevelOriginal;
import com.dalredor.kitchenchef.game.game.mission.ChristmasMission;
import com.dalredor.kitchenchef.game.game.mission.CompetitionMission;
import com.dalredor.kitchenchef.game.game.mission.FirstTournamentMission;
import com.dalredor.kitchenchef.game.game.mission.KitchenMission;
import com.dalredor.kitchenchef.game.recipe.MurghPalak;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Builds KitchenBoard objects directly with a fixed seed and advances them only by think(16)
 * calls, each one 16 ms of game time. In this way the tick counts in the assertions follow from
 * the times they compare against.
 */
class KitchenBoardTest {

    @BeforeAll
    static void headless() {
        GameScreen.headless = true;
    }

    /**
     * Setting one player makes getPlayers().get(0) the only player, so no other player can take
     * points or customers.
     */
    private static KitchenBoard board(KitchenMission mission, long seed) {
        KitchenBoard board = new KitchenBoard(mission, null, seed);
        board.setMaxPlayer(1);
        return board;
    }

    private static KitchenBoard board() {
        return board(new CompetitionMission(new KitchenLevelOriginal()), 1);
    }

    /**
     * Counts matches in the order of getActionPoints; found++ compares before incrementing, so
     * index 0 returns the first match and index 1 the second. If there are fewer matches, it
     * throws an AssertionError.
     */
    private static KitchenActionPoint point(KitchenBoard board, KitchenActionPointEnum content, int index) {
        int found = 0;
        for (KitchenActionPoint point : board.getActionPoints()) {
            if (point.getContent() == content && found++ == index) {
                return point;
            }
        }
        throw new AssertionError("no " + content);
    }

    /** Puts the player's circle on the point's circle. */
    private static void stand(KitchenPlayer player, KitchenActionPoint point) {
        // Positions are top-left corners, so the player's corner is the point's centre minus the
        // player's radius. For example, a point at (100,100) with radius 30 and a player with
        // radius 10 give (120,120), which puts both centres at (130,130).
        player.setPosition(new Vector(point.getPosition().x + point.getRadius() - player.getRadius(),
                point.getPosition().y + point.getRadius() - player.getRadius()));
    }

    /** Sends "use" and a tick until done holds; returns the ticks taken. */
    private static int use(KitchenBoard board, KitchenPlayer player, BooleanSupplier done) {
        // The done condition is checked before each tick, so a condition that already holds takes
        // 0 ticks. The limit of 10000 ticks is 160 seconds of game time.
        int ticks = 0;
        while (!done.getAsBoolean()) {
            assertTrue(ticks < 10000, "the use finishes");
            board.setOrder(player);
            board.think(16);
            ticks++;
        }
        return ticks;
    }

    /**
     * Returns the first cooking whose player is this one, or null when the player's hands are
     * empty.
     */
    private static KitchenCooking held(KitchenBoard board, KitchenPlayer player) {
        for (KitchenCooking cooking : board.getCookings()) {
            if (cooking.getPlayer() == player) {
                return cooking;
            }
        }
        return null;
    }

    /** A customer waiting for a Murgh Palak at the first counter. */
    private static ActionPointCustomer customer(KitchenBoard board) {
        ActionPointCustomer customer = (ActionPointCustomer) point(board, KitchenActionPointEnum.CUSTOMER, 0);
        // The Murgh Palak makes the recipe known to the assertions that follow.
        customer.addCustomer(new MurghPalak());
        customer.setTimeUntilNextCustomer(-1);
        // A waiting time of 0 gives the customer its whole patience; the points test sets it to
        // the maximum instead to make the customer leave.
        customer.setWaitingTime(0);
        return customer;
    }

    @Test
    void oneMealFromOrderToServe() {
        KitchenBoard board = board();
        KitchenPlayer player = board.getPlayers().get(0);
        ActionPointCustomer customer = customer(board);

        // Order: a 500 ms wait, then a plate for the customer's recipe in the player's hands.
        stand(player, customer);
        int ticks = use(board, player, () -> held(board, player) != null);
        // The wait is 500 ms: 31 ticks reach only 496 ms, so the plate appears on tick 32, at 512
        // ms.
        assertEquals(32, ticks);
        KitchenCooking cooking = held(board, player);
        assertEquals(MurghPalak.NAME, cooking.getRecipe().getName());
        assertEquals(CookingStatus.NEEDED_DISH, cooking.getStatus());
        assertTrue(customer.wasVisited());
        assertNull(player.getWaitHelper());

        ActionPointDishTaking shelf = (ActionPointDishTaking) point(board, KitchenActionPointEnum.DISH_TAKING, 0);
        int dishes = shelf.getDishes().size();
        stand(player, shelf);
        use(board, player, () -> cooking.getDish() != null);
        assertEquals(KitchenDish.QUADRAT, cooking.getDish());
        // Taking the dish removes exactly one dish from the first shelf.
        assertEquals(dishes - 1, shelf.getDishes().size());
        assertEquals(CookingStatus.DISH, cooking.getStatus());

        // Spices and ingredients are taken one by one from the stock; the first makes it RAW.
        ActionPointSpiceTaking spices = (ActionPointSpiceTaking) point(board, KitchenActionPointEnum.SPICE_TAKE, 0);
        int spiceStock = spices.getSpices().size();
        stand(player, spices);
        // Each spice taken is one use; the stock shrinks by the same three.
        use(board, player, () -> cooking.getSpice().size() == 3);
        assertEquals(spiceStock - 3, spices.getSpices().size());
        assertEquals(CookingStatus.RAW, cooking.getStatus());
        stand(player, point(board, KitchenActionPointEnum.INGREDIENT_TAKE, 0));
        use(board, player, () -> cooking.getIngredients().size() == 5);
        // The fifth ingredient moves the plate to READY_FOR_CUTTING.
        assertEquals(CookingStatus.READY_FOR_CUTTING, cooking.getStatus());

        // Cutting keeps the plate in hand and the status until the cutting time is over.
        ActionPointCutting board1 = (ActionPointCutting) point(board, KitchenActionPointEnum.CUTTING, 0);
        stand(player, board1);
        // One tick is run by hand so that the board can be checked while the cutting is still
        // going on; the 1+ below counts this tick.
        board.setOrder(player);
        board.think(16);
        assertSame(cooking, board1.getCooking());
        assertSame(player, board1.getUsingPlayer());
        ticks = 1 + use(board, player, () -> cooking.getStatus() != CookingStatus.READY_FOR_CUTTING);
        // The total number of ticks equals CUTTING_TIME divided by 16, with integer division.
        assertEquals(MurghPalak.CUTTING_TIME / 16, ticks);
        assertEquals(CookingStatus.READY_FOR_COOKING, cooking.getStatus());
        assertNull(board1.getCooking());
        assertNull(board1.getUsingPlayer());

        // Cooking frees the hands at once; the plate turns SERVEABLE after the boiling time.
        KitchenActionPointCooking stove = (KitchenActionPointCooking) point(board, KitchenActionPointEnum.COOKING, 0);
        stand(player, stove);
        // The loop ends on the first tick after which the stove holds the plate.
        use(board, player, () -> held(board, player) == null);
        assertSame(cooking, stove.getCooking());
        // While it boils, "use" at the stove leaves the plate there.
        use(board, player, () -> cooking.getStatus() == CookingStatus.SERVEABLE);
        assertSame(cooking, stove.getCooking());
        // Once the plate is SERVEABLE, a use takes it back into the hands and empties the stove.
        use(board, player, () -> held(board, player) == cooking);
        assertNull(stove.getCooking());

        stand(player, customer);
        ActionPointDishWashing sink = (ActionPointDishWashing) point(board, KitchenActionPointEnum.DISH_WASHING, 0);
        int dirty = sink.getDishes().size();
        // Serving removes the cooking from the board, adds one meal and the player's points to the
        // mission, and puts the plate among the dirty dishes.
        use(board, player, () -> board.getCookings().isEmpty());
        assertEquals(1, board.getMission().getCurrentMeals());
        assertTrue(player.getPoints() > 0);
        assertEquals(player.getPoints(), board.getMission().getCurrentPoints());
        assertEquals(dirty + 1, sink.getDishes().size());
        // The counter waits for its next customer.
        assertFalse(customer.isCustomerWaiting());
        // The next customer is more than 4900 ms away, which allows for time that has already
        // counted down since the serve.
        assertTrue(customer.getTimeUntilNextCustomer() > 4900);
    }

    @Test
    void waitsStopWhenThePlayerLeavesAndPointsInUseAreBlocked() {
        KitchenBoard board = board();
        // Raising the count after the board is built gives a second player at index 1.
        board.setMaxPlayer(2);
        KitchenPlayer player = board.getPlayers().get(0);
        KitchenPlayer other = board.getPlayers().get(1);
        ActionPointCustomer customer = customer(board);
        stand(player, customer);
        use(board, player, () -> held(board, player) != null);
        KitchenCooking cooking = held(board, player);
        // Forcing the status skips the dish and stock steps, so the plate can go straight to the
        // cutting board.
        cooking.setStatus(CookingStatus.READY_FOR_CUTTING);

        ActionPointCutting cutting = (ActionPointCutting) point(board, KitchenActionPointEnum.CUTTING, 0);
        stand(player, cutting);
        for (int i = 0; i < 10; i++) {
            board.setOrder(player);
            board.think(16);
        }
        // 10 ticks of 16 ms give 160 ms on the wait timer.
        assertEquals(160, player.getWaitHelper().getTimer(), 0.01);
        // An idle tick pauses the wait, and a second player cannot use the busy point.
        player.setOrder(Order.NOTHING);
        // Resetting the visited flag lets the same counter take a second order.
        customer.setWasVisited(false);
        stand(other, customer);
        use(board, other, () -> held(board, other) != null);
        held(board, other).setStatus(CookingStatus.READY_FOR_CUTTING);
        stand(other, cutting);
        board.setOrder(other);
        board.think(16);
        // The use at the busy point is dropped: the order stays NOTHING and no wait is started.
        assertEquals(Order.NOTHING, other.getOrder());
        assertNull(other.getWaitHelper());
        // The first player's timer is still 160 after the other player's ticks, so the pause held.
        assertEquals(160, player.getWaitHelper().getTimer(), 0.01);

        // Leaving the point drops the wait and frees the point.
        player.setPosition(new Vector(700, 600));
        board.think(16);
        assertNull(player.getWaitHelper());
        assertNull(cutting.getUsingPlayer());
        assertNull(cutting.getCooking());
        assertEquals(CookingStatus.READY_FOR_CUTTING, cooking.getStatus());

        // "use" away from any point does nothing.
        board.setOrder(player);
        // setOrder does not set "use" when the player stands on no point.
        assertEquals(Order.NOTHING, player.getOrder());
    }

    @Test
    void aPlateLeftOnTheStoveRotsAndIsThrownAwayAtTheSink() {
        KitchenBoard board = board();
        KitchenPlayer player = board.getPlayers().get(0);
        stand(player, customer(board));
        use(board, player, () -> held(board, player) != null);
        KitchenCooking cooking = held(board, player);
        // A dish and the READY_FOR_COOKING status are set directly so the plate can go on the
        // stove at once.
        cooking.setDish(KitchenDish.QUADRAT);
        cooking.setStatus(CookingStatus.READY_FOR_COOKING);

        // Index 1 picks the second stove.
        KitchenActionPointCooking stove = (KitchenActionPointCooking) point(board, KitchenActionPointEnum.COOKING, 1);
        stand(player, stove);
        board.setOrder(player);
        board.think(16);
        // The count starts at 1 for the tick that put the plate on the stove.
        int ticks = 1;
        while (cooking.getStatus() != CookingStatus.ROTTEN) {
            board.think(16);
            ticks++;
        }
        // The plate rots only after the boiling time plus the overtime. The count is rounded up,
        // because the status changes on the first tick whose total reaches that sum.
        assertEquals((int) Math.ceil((MurghPalak.BOILING_TIME + WaitHelper.OVERTIME) / 16.0), ticks);

        use(board, player, () -> held(board, player) == cooking);
        ActionPointDishWashing sink = (ActionPointDishWashing) point(board, KitchenActionPointEnum.DISH_WASHING, 0);
        int dirty = sink.getDishes().size();
        stand(player, sink);
        // At the sink the rotten plate is thrown away: its dish goes to the dirty stack and no
        // meal is counted.
        use(board, player, () -> board.getCookings().isEmpty());
        assertEquals(dirty + 1, sink.getDishes().size());
        assertEquals(0, board.getMission().getCurrentMeals());

        // Washing moves a dirty dish back to the shelf.
        ActionPointDishTaking shelf = (ActionPointDishTaking) point(board, KitchenActionPointEnum.DISH_TAKING, 0);
        int clean = shelf.getDishes().size();
        // Further uses at the sink wash: the dirty stack returns to its earlier size and the shelf
        // gains one dish.
        use(board, player, () -> sink.getDishes().size() == dirty);
        assertEquals(clean + 1, shelf.getDishes().size());
    }

    @Test
    void buyingUpgradingAndLeavingCustomersCostPoints() {
        KitchenBoard board = board();
        KitchenPlayer player = board.getPlayers().get(0);
        ActionPointIngredientTaking ingredients = (ActionPointIngredientTaking) point(board, KitchenActionPointEnum.INGREDIENT_TAKE, 0);
        int stock = ingredients.getIngredients().size();
        // The stock is emptied so that buying can be seen to refill it to its earlier size.
        ingredients.getIngredients().clear();

        stand(player, point(board, KitchenActionPointEnum.BUY, 0));
        // The points start at 0, so the first change marks the end of the buy; this takes TIME/16
        // ticks, rounded up.
        int ticks = use(board, player, () -> player.getPoints() != 0);
        assertEquals((int) Math.ceil(KitchenActionPointBuy.TIME / 16.0), ticks);
        // Buying costs 5000 and may take the points below zero.
        assertEquals(-5000, player.getPoints());
        assertEquals(stock, ingredients.getIngredients().size());

        ActionPointUpgrade upgrade = (ActionPointUpgrade) point(board, KitchenActionPointEnum.UPGRADE, 0);
        // A click at the point's centre chooses its upgrade; the first choice is DOUBLE_MONEY.
        board.clickOnPoint((int) (upgrade.getPosition().x + upgrade.getRadius()), (int) (upgrade.getPosition().y + upgrade.getRadius()));
        assertEquals(KitchenUpgrade.DOUBLE_MONEY, upgrade.getCurrentChosenUpgrade());
        stand(player, upgrade);
        use(board, player, () -> player.hasUpgrade(KitchenUpgrade.DOUBLE_MONEY));
        // getCost is added to the points, so the cost enters as a signed amount.
        assertEquals(-5000 + KitchenUpgrade.DOUBLE_MONEY.getCost(), player.getPoints());
        // An upgrade is bought once.
        for (int i = 0; i < 100; i++) {
            board.setOrder(player);
            board.think(16);
        }
        assertEquals(-5000 + KitchenUpgrade.DOUBLE_MONEY.getCost(), player.getPoints());

        ActionPointCustomer customer = customer(board);
        // With the waiting time at the maximum, one tick makes the customer leave.
        customer.setWaitingTime(board.getMission().getCustomerMaxWaitTimeUntilVisit());
        board.think(16);
        // The penalty for a leaving customer shows in the mission's points but not in the
        // player's.
        assertEquals(player.getPoints() + ActionPointCustomer.POINTS_EXIT_CUSTOMER, board.getMission().getCurrentPoints());
        assertFalse(customer.isCustomerWaiting());
        // After leaving, the counter waits at least 5000 ms for the next customer.
        assertTrue(customer.getTimeUntilNextCustomer() >= 5000);
    }

    @Test
    void theGameEndsWhenWonWhenTimeIsOverOrWhenLost() {
        // Christmas: one meal and more than 1000 points; its one customer arrives at once.
        KitchenBoard board = board(new ChristmasMission(new KitchenLevelOriginal()), 1);
        KitchenPlayer player = board.getPlayers().get(0);
        // One tick lets the mission's customer arrive before the order is taken.
        board.think(16);
        stand(player, point(board, KitchenActionPointEnum.CUSTOMER, 0));
        use(board, player, () -> held(board, player) != null);
        // The cooking is skipped by setting a dish and the SERVEABLE status, and the points are
        // set far above the threshold.
        held(board, player).setDish(KitchenDish.QUADRAT);
        held(board, player).setStatus(CookingStatus.SERVEABLE);
        player.setPoints(100000);
        // board::isOver is used as the done condition, so the uses run until the serve ends the
        // game.
        use(board, player, board::isOver);
        assertTrue(board.getMission().won());
        // A won game has no reason.
        assertNull(board.getReason());

        FirstTournamentMission tournament = new FirstTournamentMission(new KitchenLevelOriginal());
        KitchenBoard timed = board(tournament, 1);
        int ticks = 0;
        while (!timed.isOver()) {
            timed.think(16);
            ticks++;
        }
        // The timed mission ends after exactly getMaxTime()/16 idle ticks, and it ends lost, with
        // a reason.
        assertEquals(tournament.getMaxTime() / 16, ticks);
        assertFalse(tournament.won());
        assertNotNull(timed.getReason());
        float time = tournament.getCurrentTime();
        timed.think(16);
        // After the end, think no longer advances the mission time.
        assertEquals(time, tournament.getCurrentTime());

        KitchenBoard lost = board();
        lost.setLose("Update took too long.");
        assertTrue(lost.isOver());
        assertFalse(lost.getMission().won());
        assertEquals("Update took too long.", lost.getReason());
        // A new board on the same mission starts afresh.
        KitchenBoard again = new KitchenBoard(lost.getMission(), null, 1);
        assertFalse(again.isOver());
        assertEquals(0, again.getMission().getCurrentTime());
    }

    @Test
    void aGoalInSightThatIsNoWaypointIsWalkedToStraight() {
        KitchenBoard board = board();
        KitchenPlayer player = board.getPlayers().get(0);
        // The way's goal is the given position plus 25, here 40 to the right of the player's centre.
        Vector goal = new Vector(player.getPosition().x + player.getRadius() - 25 + 40, player.getPosition().y + player.getRadius() - 25);
        Vector move = board.getWays().findWayFromTo(board, player, goal).getMovement();
        assertEquals(40, move.x, 0.01f);
        assertEquals(0, move.y, 0.01f);
    }

    @Test
    void theSameSeedGivesTheSameGame() {
        List<String> first = play(7);
        // The same seed must give an equal list, and a different seed a different one.
        assertEquals(first, play(7));
        assertFalse(first.equals(play(8)));
    }

    /** Customers, recipes and stock after two idle minutes. */
    private static List<String> play(long seed) {
        KitchenBoard board = board(new CompetitionMission(new KitchenLevelOriginal()), seed);
        List<String> state = new ArrayList<>();
        // 7500 ticks of 16 ms are 120000 ms, two minutes of game time.
        for (int i = 0; i < 7500; i++) {
            board.think(16);
        }
        for (KitchenActionPoint point : board.getActionPoints()) {
            // One entry per counter and per shelf, in board order, so the lists compare position
            // by position.
            if (point instanceof ActionPointCustomer customer) {
                state.add(customer.getRecipe().getName() + " " + customer.getTimeUntilNextCustomer() + " " + customer.getWaitingTime());
            } else if (point instanceof ActionPointDishTaking shelf) {
                state.add(shelf.getDishes().toString());
            }
        }
        return state;
    }
}
