/*
 * The human mode's programs: a program saved through GameProperties is loaded again by the next
 * start and drives its player to take an order, and the interpreter's rules (If, else and end
 * jumps, conditions joined by logic, comparators, memory slots, looping).
 */
package com.dalredor.kitchenchef.manual;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.dalredor.kitchenchef.DefaultAIUpdate;
import com.dalredor.kitchenchef.DefaultClassLoader;
import com.dalredor.kitchenchef.DefaultSimulate;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.MainPanel;
import com.dalredor.kitchenchef.game.actionPoint.KitchenActionPoint;
import com.dalredor.kitchenchef.game.cooking.KitchenCooking;
import com.dalredor.kitchenchef.game.entity.KitchenPlayer;
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;
import com.dalredor.kitchenchef.game.enums.Order;
import com.dalredor.kitchenchef.game.game.KitchenBoard;
import com.dalredor.kitchenchef.manual.commands.ElseCommand;
import com.dalredor.kitchenchef.manual.commands.EndCommand;
import com.dalredor.kitchenchef.manual.commands.IfCommand;
import com.dalredor.kitchenchef.manual.compare.IfCondition;
import com.dalredor.kitchenchef.manual.mem.MemoryHelper;
import com.badlogic.gdx.math.Rectangle;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProgrammingTest {

    private static HeadlessApplication app;

    @BeforeAll
    static void startLibgdx() {
        GameScreen.headless = true;
        app = new HeadlessApplication(new ApplicationAdapter() {
        });
    }

    @AfterAll
    static void stopLibgdx() {
        app.exit();
    }

    /**
     * A saved line: the command and, per Showable, its chosen text and position.
     */
    private static ProgrammingSaveHelper line(Commands command, Object... choices) {
        ProgrammingSaveHelper helper = new ProgrammingSaveHelper(command);
        for (int i = 0; i < choices.length; i += 2) {
            helper.getChoseResults().add((String) choices[i]);
            helper.getChosePositions().add((Integer) choices[i + 1]);
            helper.getResults().add(new String[] {(String) choices[i]});
        }
        return helper;
    }

    /** Memory slot (1..5) := the given source and function. */
    private static ProgrammingSaveHelper memory(int slot, String choose, String function, String point) {
        return line(Commands.MEMORY, String.valueOf(slot), slot - 1, choose, 0, function, 0, point, 0);
    }

    /** One If condition row: object, check, comparator, result and logic. */
    private static Object[] condition(String object, String check, String comparator, String result, String logic) {
        return new Object[] {object, 0, check, 0, comparator, 0, result, 0, logic, 0};
    }

    private static ProgrammingSaveHelper ifLine(Object[]... conditions) {
        List<Object> all = new ArrayList<>();
        for (Object[] condition : conditions) {
            all.addAll(Arrays.asList(condition));
        }
        return line(Commands.IF, all.toArray());
    }

    private static MainPanel start() {
        MainPanel main = new MainPanel(new DefaultClassLoader(), new DefaultAIUpdate(), new DefaultSimulate());
        main.changeToGame(false);
        return main;
    }

    @Test
    void savedProgramIsLoadedAtTheNextStartAndTakesAnOrder() {
        MainPanel first = start();
        first.getGame().getProgramming().restoreProgrammingForPlayer(Arrays.asList(
                memory(1, "find", "next customer waiting", ""),
                line(Commands.GOTOUSE, "Mem 1", 0)), 0);
        first.getGameProperties().writeLevel();
        try {
            MainPanel main = start();
            Programming programming = main.getGame().getProgramming();
            assertEquals(2, programming.getSaveHelper(0).size());
            assertTrue(main.getGame().getBoard().isHumanPlayer());

            KitchenBoard board = main.getGame().getBoard();
            KitchenPlayer player = board.getPlayers().get(0);
            boolean ordered = false;
            for (int tick = 0; tick < 6000 && !ordered; tick++) {
                programming.doThink(16);
                board.think(16);
                for (KitchenCooking cooking : board.getCookings()) {
                    ordered |= cooking.getPlayer() == player;
                }
            }
            assertTrue(ordered, "the loaded program walks to a waiting customer and takes the order");
        } finally {
            first.getGame().getProgramming().clearProgramming();
            first.getGameProperties().writeLevel();
        }
    }

    /**
     * Runs one step of the program on player 1 and returns the order it gave (PUT_DOWN from
     * "Put down", MOVING from "GoTo").
     */
    private static Order step(MainPanel main, List<ProgrammingSaveHelper> program) {
        Programming programming = main.getGame().getProgramming();
        programming.restoreProgrammingForPlayer(program, 0);
        KitchenPlayer player = main.getGame().getBoard().getPlayers().get(0);
        player.setOrder(Order.NOTHING);
        programming.doThink(16);
        return player.getOrder();
    }

    @Test
    void ifElseEndConditionsMemoryAndLooping() {
        MainPanel main = start();
        ProgrammingSaveHelper putDown = line(Commands.FREE);
        ProgrammingSaveHelper goTo = line(Commands.GOTO, "DISH_TAKING", 0);
        ProgrammingSaveHelper elseLine = line(Commands.ELSE);
        ProgrammingSaveHelper end = line(Commands.END);

        for (String comparator : new String[] {"<", ">"}) {
            // Slot 1 = 7; the first If is false, so its else copies slot 1 into slot 2; then
            // "slot 2 is not empty and points (0) < slot 2" is true, "... > ..." is false.
            Order order = step(main, Arrays.asList(
                    memory(1, "number", "7", ""),
                    ifLine(condition("mem", "1", "==", "empty", "...")),
                    goTo,
                    elseLine,
                    memory(2, "Mem", "1", ""),
                    end,
                    ifLine(condition("mem", "2", "!=", "empty", "and"),
                            condition("info", "points", comparator, "Mem 2", "...")),
                    putDown,
                    elseLine,
                    goTo,
                    end));
            assertEquals(comparator.equals("<") ? Order.PUT_DOWN : Order.MOVING, order, comparator);
        }

        // "or" is true when either side is; "==" on a boolean check; value labels are numbers.
        assertEquals(Order.PUT_DOWN, step(main, Arrays.asList(
                memory(3, "value", "mission points", ""),
                ifLine(condition("player", "has cooking", "==", "true", "or"),
                        condition("mem", "3", "==", "empty", "or"),
                        condition("info", "player count", "==", "1", "...")),
                putDown,
                end,
                goTo)));

        // After the last line the program starts again from the top; a program that never acts
        // ends its step instead of looping forever.
        Programming programming = main.getGame().getProgramming();
        KitchenPlayer player = main.getGame().getBoard().getPlayers().get(0);
        assertEquals(Order.PUT_DOWN, step(main, Arrays.asList(putDown)));
        player.setOrder(Order.NOTHING);
        programming.doThink(16);
        assertEquals(Order.PUT_DOWN, player.getOrder());
        assertEquals(Order.NOTHING, step(main, Arrays.asList(memory(1, "empty", "", ""))));

        // A GoTo saved on another level keeps its label, and its position names another kind of
        // point here: the player standing on that point walks off to one with the label.
        KitchenActionPoint first = main.getGame().getBoard().getActionPoints().get(0);
        player.getPosition().x = first.getPosition().x + first.getRadius() - player.getRadius();
        player.getPosition().y = first.getPosition().y + first.getRadius() - player.getRadius();
        String other = first.getContent() == KitchenActionPointEnum.CUSTOMER ? "COOKING" : "CUSTOMER";
        assertEquals(Order.MOVING, step(main, Arrays.asList(line(Commands.GOTO, other, 0), putDown)));
    }

    /** Opens the drop-down with a click on its box and clicks the entry at the position. */
    private static void choose(Showable showable, int position) {
        Rectangle box = showable.getRectangle();
        showable.clickOnShowAll(box.x + 1, box.y + 1);
        showable.clickOnShowAll(box.x + 1, box.y + box.height * (position + 1) + 1);
    }

    @Test
    void clonesAreBlocksOfTheirOwnKindWithTheirOwnChoices() {
        MainPanel main = start();
        IfCommand ifCommand = new IfCommand(main);
        ifCommand.setMouseRectangle(new Rectangle(0, 0, 50, 26));
        ElseCommand elseCommand = new ElseCommand(main, ifCommand);
        elseCommand.setMouseRectangle(new Rectangle(0, 30, 50, 26));
        EndCommand end = new EndCommand(main, ifCommand);
        end.setMouseRectangle(new Rectangle(0, 60, 50, 26));
        assertEquals(Commands.ELSE, elseCommand.getClone().getCommand());
        assertEquals(Commands.END, end.getClone().getCommand());

        // Laying out and editing a clone leaves the original's choices alone.
        IfCondition condition = new IfCondition();
        condition.setRectangles(0, 0, null);
        choose(condition.getComparatorShowable(), 1);
        String comparator = condition.getComparatorShowable().getChoseResult();
        IfCondition conditionClone = condition.getClone();
        conditionClone.setRectangles(0, 0, null);
        choose(conditionClone.getResultShowable(), 1);
        assertEquals(comparator, condition.getComparatorShowable().getChoseResult());
        assertEquals("true", condition.getResultShowable().getChoseResult());

        MemoryHelper memory = new MemoryHelper();
        memory.setRectangles(null, 0, 0);
        MemoryHelper memoryClone = memory.getClone();
        memoryClone.setRectangles(null, 0, 0);
        choose(memoryClone.getVariableShowable(), 2);
        assertEquals("3", memoryClone.getVariableShowable().getChoseResult());
        assertEquals("1", memory.getVariableShowable().getChoseResult());
    }
}
