/*
 * The program editor and interpreter of the human mode. Every player (up to MAX_PLAYERS) has its
 * own list of commands. The editor shows the current player's list on a panel over the right part
 * of the board with a palette of commands at the right edge: a command dragged from the palette
 * is inserted where it is dropped, a command dragged out of the program is moved or, dropped
 * outside the program, deleted, and the drop-downs of the commands are opened and chosen with
 * clicks. An If is always inserted together with its else and end, and the three move together.
 * doThink runs the lists: each active player executes its list from the top, one acting command
 * at a time, and starts again from the top after the last one.
 */
package com.dalredor.kitchenchef.manual;

import com.dalredor.kitchenchef.Constants;
import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.DrawString;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.MainPanel;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointCustomer;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointDishTaking;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointDishWashing;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointIngredientTaking;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointSpiceTaking;
import com.dalredor.kitchenchef.game.actionPoint.KitchenActionPoint;
import com.dalredor.kitchenchef.game.cooking.KitchenCooking;
import com.dalredor.kitchenchef.game.entity.KitchenPlayer;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;
import com.dalredor.kitchenchef.game.enums.KitchenUpgrade;
import com.dalredor.kitchenchef.game.enums.Order;
import com.dalredor.kitchenchef.game.game.KitchenBoard;
import com.dalredor.kitchenchef.game.game.mission.KitchenMission;
import com.dalredor.kitchenchef.manual.commands.BuyCommand;
import com.dalredor.kitchenchef.manual.commands.Command;
import com.dalredor.kitchenchef.manual.commands.ElseCommand;
import com.dalredor.kitchenchef.manual.commands.EndCommand;
import com.dalredor.kitchenchef.manual.commands.FreeCommand;
import com.dalredor.kitchenchef.manual.commands.GoToCommand;
import com.dalredor.kitchenchef.manual.commands.GoToUseCommand;
import com.dalredor.kitchenchef.manual.commands.IfCommand;
import com.dalredor.kitchenchef.manual.commands.MemoryCommand;
import com.dalredor.kitchenchef.manual.compare.Comparators;
import com.dalredor.kitchenchef.manual.compare.IfChecks;
import com.dalredor.kitchenchef.manual.compare.IfCondition;
import com.dalredor.kitchenchef.manual.compare.IntegerEnum;
import com.dalredor.kitchenchef.manual.compare.Logic;
import com.dalredor.kitchenchef.manual.compare.MemoryEnum;
import com.dalredor.kitchenchef.manual.mem.MemoryChoose;
import com.dalredor.kitchenchef.manual.mem.MemoryFilledPoint;
import com.dalredor.kitchenchef.manual.mem.MemoryFunction;
import com.dalredor.kitchenchef.manual.mem.MemoryHelpEnum;
import com.dalredor.kitchenchef.manual.mem.MemoryHelper;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Objects;

public class Programming {

    /** The panel behind the editor, right of the board's middle. */
    private static final float PANEL_X = 700;
    private static final float PANEL_Y = 45;
    private static final float PANEL_WIDTH = 790;
    private static final float PANEL_HEIGHT = 705;
    /** The program rows start here; line numbers are drawn left of PROGRAM_X. */
    private static final float PROGRAM_X = 740;
    private static final float PROGRAM_Y = 100;
    /** Rows that would reach below this are not drawn (scroll with the mouse wheel). */
    private static final float PROGRAM_BOTTOM = 690;
    /** Indentation per open If. */
    private static final float INDENT = 20;
    private static final float PALETTE_X = 1380;
    private static final float PALETTE_Y = 100;
    private static final float PALETTE_STEP = 40;

    private static final int PHASE_START = 0;
    private static final int PHASE_MOVING = 1;
    private static final int PHASE_USING = 2;

    private final MainPanel mainPanel;
    private final List<Command> palette = new ArrayList<>();
    private final List<List<Command>> programs = new ArrayList<>();
    private final Runner[] runners = new Runner[Constants.MAX_PLAYERS];

    private int currentPlayer = 0;
    /** The player whose program was laid out last; another one needs a new layout. */
    private int layoutPlayer = -1;
    private boolean visible = false;
    /** Pixels the program is scrolled up. */
    private float scroll = 0;

    /** The commands being dragged (an If with its else and end), or null. */
    private List<Command> dragCommands;
    /** Where the dragged commands were taken from the program, or -1 for the palette. */
    private int dragFromIndex = -1;
    private float dragX;
    private float dragY;
    private float dragOffsetX;
    private float dragOffsetY;

    public Programming(MainPanel mainPanel) {
        this.mainPanel = mainPanel;
    }

    /**
     * Builds the palette and an empty program per player. The board does not exist yet.
     */
    public void init() {
        this.palette.clear();
        this.palette.add(new GoToCommand(this.mainPanel));
        this.palette.add(new GoToUseCommand(this.mainPanel));
        this.palette.add(new IfCommand(this.mainPanel));
        this.palette.add(new BuyCommand(this.mainPanel));
        this.palette.add(new FreeCommand(this.mainPanel));
        this.palette.add(new MemoryCommand(this.mainPanel));
        for (int i = 0; i < this.palette.size(); i++) {
            this.palette.get(i).setMouseRectangle(new Rectangle(PALETTE_X, PALETTE_Y + i * PALETTE_STEP, this.palette.get(i).getWidth() + 10, 30));
        }
        this.programs.clear();
        for (int i = 0; i < Constants.MAX_PLAYERS; i++) {
            this.programs.add(new ArrayList<>());
            this.runners[i] = new Runner();
        }
    }

    /**
     * The keyboard may drive the player only while no active player has a program.
     */
    public boolean isHumanPlayerAllowed() {
        int players = Math.min(this.programs.size(), this.mainPanel.getGame().getBoard().getMaxPlayer());
        for (int i = 0; i < players; i++) {
            if (!this.programs.get(i).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Flags every command of every player for a new layout (the Showables are absolute and the
     * GoTo lists follow the board's action points) and starts every program from the top again.
     */
    public void setProgramToNeedInitializing() {
        for (int i = 0; i < this.programs.size(); i++) {
            this.changedProgram(i);
        }
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getCurrentPlayer() {
        return this.currentPlayer;
    }

    /**
     * Chooses the program the editor shows; the run state is not touched.
     */
    public void setCurrentPlayer(int currentPlayer) {
        this.currentPlayer = currentPlayer;
    }

    /**
     * One list per player (always MAX_PLAYERS), each holding the live save helper of every command
     * in program order.
     */
    public List<List<ProgrammingSaveHelper>> getSaveHelper() {
        List<List<ProgrammingSaveHelper>> all = new ArrayList<>();
        for (List<Command> program : this.programs) {
            List<ProgrammingSaveHelper> list = new ArrayList<>();
            for (Command command : program) {
                list.add(command.getSaveHelper());
            }
            all.add(list);
        }
        return all;
    }

    /**
     * A copy of the player's save helpers, so the copy keeps the program as it is now.
     */
    public List<ProgrammingSaveHelper> getSaveHelper(int player) {
        List<ProgrammingSaveHelper> list = new ArrayList<>();
        for (Command command : this.programs.get(player)) {
            ProgrammingSaveHelper helper = command.getSaveHelper();
            ProgrammingSaveHelper copy = new ProgrammingSaveHelper(helper.getCommand());
            copy.getChoseResults().addAll(helper.getChoseResults());
            copy.getChosePositions().addAll(helper.getChosePositions());
            copy.getResults().addAll(helper.getResults());
            list.add(copy);
        }
        return list;
    }

    /**
     * Replaces the programs of the first min(all.size(), MAX_PLAYERS) players; the others stay as
     * they are.
     */
    public void restoreProgramming(List<List<ProgrammingSaveHelper>> all) {
        for (int player = 0; player < all.size() && player < this.programs.size(); player++) {
            this.restoreProgrammingForPlayer(all.get(player), player);
        }
    }

    /**
     * Rebuilds the player's program from the helpers and replaces the old one. An else or end is
     * linked to the last If that is still open; one without an open If is skipped. Each command is
     * laid out before its values are restored, because the values go into its Showables.
     */
    public void restoreProgrammingForPlayer(List<ProgrammingSaveHelper> list, int player) {
        List<Command> program = new ArrayList<>();
        List<ProgrammingSaveHelper> helpers = new ArrayList<>();
        Deque<IfCommand> openIfs = new ArrayDeque<>();
        for (ProgrammingSaveHelper helper : list) {
            Command command = null;
            switch (helper.getCommand()) {
                case GOTO:
                    command = new GoToCommand(this.mainPanel);
                    break;
                case GOTOUSE:
                    command = new GoToUseCommand(this.mainPanel);
                    break;
                case BUY:
                    command = new BuyCommand(this.mainPanel);
                    break;
                case FREE:
                    command = new FreeCommand(this.mainPanel);
                    break;
                case MEMORY:
                    command = new MemoryCommand(this.mainPanel);
                    break;
                case IF:
                    IfCommand ifCommand = new IfCommand(this.mainPanel);
                    // One condition per saved block of five must exist before the restore.
                    ifCommand.addCondition(helper);
                    openIfs.push(ifCommand);
                    command = ifCommand;
                    break;
                case ELSE:
                    if (!openIfs.isEmpty()) {
                        command = new ElseCommand(this.mainPanel, openIfs.peek());
                    }
                    break;
                case END:
                    if (!openIfs.isEmpty()) {
                        command = new EndCommand(this.mainPanel, openIfs.pop());
                    }
                    break;
            }
            if (command != null) {
                program.add(command);
                helpers.add(helper);
            }
        }
        this.programs.set(player, program);
        this.layout(player, true);
        for (int i = 0; i < program.size(); i++) {
            program.get(i).restoreValues(helpers.get(i));
        }
        this.changedProgram(player);
    }

    public void deleteProgrammingForPlayer(int player) {
        this.programs.get(player).clear();
        this.changedProgram(player);
    }

    public void clearProgramming() {
        for (int i = 0; i < this.programs.size(); i++) {
            this.deleteProgrammingForPlayer(i);
        }
    }

    /**
     * Called when the game leaves this screen: a dragged command goes back where it came from,
     * open lists close and explanations hide. The programs are kept.
     */
    public void dispose() {
        if (this.dragCommands != null && this.dragFromIndex >= 0) {
            this.programs.get(this.currentPlayer).addAll(Math.min(this.dragFromIndex, this.programs.get(this.currentPlayer).size()), this.dragCommands);
            this.changedProgram(this.currentPlayer);
        }
        this.dragCommands = null;
        this.closeShowAll();
        for (Command command : this.palette) {
            command.setShowExplanation(false);
        }
    }

    /**
     * Flags the player's commands for a new layout and starts its program from the top.
     */
    private void changedProgram(int player) {
        for (Command command : this.programs.get(player)) {
            command.setNeedToBeInitialized();
        }
        this.runners[player] = new Runner();
    }

    private void closeShowAll() {
        for (Command command : this.programs.get(this.currentPlayer)) {
            if (command.isShowAll()) {
                command.setShowAll(false);
            }
        }
    }

    /**
     * Flags the shown program for a new layout. An If that was just clicked is left out: flagging
     * it would make it keep the old check after a new object was chosen, and it lays out its own
     * changed rows.
     */
    private void relayout(Command clicked) {
        for (Command command : this.programs.get(this.currentPlayer)) {
            if (command != clicked || !(command instanceof IfCommand)) {
                command.setNeedToBeInitialized();
            }
        }
    }

    /**
     * x of every command of the program: indented once per open If, the else and end at the
     * height of their If.
     */
    private float[] getRowX(List<Command> program) {
        float[] rowX = new float[program.size()];
        int depth = 0;
        for (int i = 0; i < program.size(); i++) {
            Commands kind = program.get(i).getCommand();
            if (kind == Commands.END || kind == Commands.ELSE) {
                depth = Math.max(0, depth - 1);
            }
            rowX[i] = PROGRAM_X + depth * INDENT;
            if (kind == Commands.IF || kind == Commands.ELSE) {
                depth++;
            }
        }
        return rowX;
    }

    private float[] getRowY(List<Command> program) {
        float[] rowY = new float[program.size()];
        float y = PROGRAM_Y - this.scroll;
        for (int i = 0; i < program.size(); i++) {
            rowY[i] = y;
            y += program.get(i).getHeight();
        }
        return rowY;
    }

    /**
     * Lays out the flagged commands of the player's program (all of them with force) and sets the
     * mouse rectangle of each to its label.
     */
    private void layout(int player, boolean force) {
        List<Command> program = this.programs.get(player);
        if (player != this.layoutPlayer) {
            force = true;
            this.layoutPlayer = player;
        }
        float[] rowX = this.getRowX(program);
        for (int i = 0; i < program.size(); i++) {
            Command command = program.get(i);
            if (force) {
                command.setNeedToBeInitialized();
            }
            // Rows below an If move when it gains or loses a condition, so the y is read again
            // after each command.
            float[] rowY = this.getRowY(program);
            command.setRectangles(this.mainPanel, rowX[i], rowY[i]);
            command.setMouseRectangle(new Rectangle(rowX[i], rowY[i], command.getWidth() + 10, command.getHeight()));
        }
        for (Command command : this.palette) {
            command.checkWidth(this.mainPanel);
            command.getMouseRectangle().width = command.getWidth() + 10;
        }
    }

    private boolean isRowShown(float y, Command command) {
        return y >= PROGRAM_Y && y + command.getHeight() <= PROGRAM_BOTTOM;
    }

    /**
     * Index the dragged commands would be inserted at, or -1 when the mouse is outside the
     * program area.
     */
    private int getDropIndex(float x, float y) {
        if (x < PANEL_X || x >= PALETTE_X - 10 || y < PANEL_Y || y > PROGRAM_BOTTOM) {
            return -1;
        }
        List<Command> program = this.programs.get(this.currentPlayer);
        float[] rowY = this.getRowY(program);
        for (int i = 0; i < program.size(); i++) {
            if (y < rowY[i] + program.get(i).getHeight() / 2f) {
                return i;
            }
        }
        return program.size();
    }

    public void mouseMoved(int x, int y) {
        for (Command command : this.palette) {
            command.setShowExplanation(this.dragCommands == null && command.getMouseRectangle().contains(x, y));
        }
    }

    /**
     * A press on a palette command starts dragging a copy of it; a press on the label of a program
     * command takes it (an If, else or end takes the whole If block) out of the program and drags
     * it. Nothing is picked up while a list is open.
     */
    public void mousePressed(int x, int y, boolean rightButton) {
        List<Command> program = this.programs.get(this.currentPlayer);
        for (Command command : program) {
            if (command.isShowAll()) {
                return;
            }
        }
        for (Command command : this.palette) {
            if (command.getMouseRectangle().contains(x, y)) {
                Command clone = command.getClone();
                this.dragCommands = new ArrayList<>();
                this.dragCommands.add(clone);
                if (clone instanceof IfCommand) {
                    this.dragCommands.add(new ElseCommand(this.mainPanel, (IfCommand) clone));
                    this.dragCommands.add(new EndCommand(this.mainPanel, (IfCommand) clone));
                }
                this.startDrag(-1, command.getMouseRectangle(), x, y);
                command.setShowExplanation(false);
                return;
            }
        }
        float[] rowY = this.getRowY(program);
        for (int i = 0; i < program.size(); i++) {
            Command command = program.get(i);
            if (this.isRowShown(rowY[i], command) && command.getMouseRectangle() != null && command.getMouseRectangle().contains(x, y)) {
                int from = i;
                int to = i;
                if (command.getCommand() == Commands.IF || command.getCommand() == Commands.ELSE || command.getCommand() == Commands.END) {
                    // The block reaches from its If to its end.
                    for (int j = 0; j < program.size(); j++) {
                        Command other = program.get(j);
                        if (other == command || command.getLinkedCommands().contains(other)) {
                            from = Math.min(from, j);
                            to = Math.max(to, j);
                        }
                    }
                }
                Rectangle rectangle = new Rectangle(command.getMouseRectangle());
                this.dragCommands = new ArrayList<>(program.subList(from, to + 1));
                program.subList(from, to + 1).clear();
                this.changedProgram(this.currentPlayer);
                this.startDrag(from, rectangle, x, y);
                return;
            }
        }
    }

    private void startDrag(int fromIndex, Rectangle rectangle, int x, int y) {
        this.dragFromIndex = fromIndex;
        this.dragOffsetX = x - rectangle.x;
        this.dragOffsetY = y - rectangle.y;
        this.dragX = x;
        this.dragY = y;
    }

    /**
     * Moves the dragged commands, or else hands the drag to the program's commands (the number of
     * a memory command is changed by dragging).
     */
    public void mouseDragged(int x, int y, boolean rightButton) {
        if (this.dragCommands != null) {
            this.dragX = x;
            this.dragY = y;
            return;
        }
        for (Command command : this.programs.get(this.currentPlayer)) {
            if (command.dragOnShowAll(x, y)) {
                return;
            }
        }
    }

    /**
     * Drops the dragged commands (outside the program they are deleted), or else hands the click
     * to the program: an open list gets it first, and a click that takes no list closes all lists.
     */
    public void mouseButtonReleased(int x, int y, boolean rightButton) {
        List<Command> program = this.programs.get(this.currentPlayer);
        if (this.dragCommands != null) {
            int index = this.getDropIndex(x, y);
            if (index >= 0) {
                program.addAll(index, this.dragCommands);
            }
            this.dragCommands = null;
            this.changedProgram(this.currentPlayer);
            this.layout(this.currentPlayer, false);
            return;
        }
        for (Command command : program) {
            if (command.isShowAll()) {
                if (command.clickOnShowAll(x, y)) {
                    if (!command.isShowAll()) {
                        this.relayout(command);
                    }
                } else {
                    this.closeShowAll();
                }
                return;
            }
        }
        float[] rowY = this.getRowY(program);
        for (int i = 0; i < program.size(); i++) {
            Command command = program.get(i);
            if (this.isRowShown(rowY[i], command) && command.clickOnShowAll(x, y)) {
                if (!command.isShowAll()) {
                    // A choice can change the rows (an If condition more or less), so the
                    // commands are laid out again.
                    this.relayout(command);
                }
                return;
            }
        }
    }

    /**
     * Scrolls the program by one row of 30 per wheel step, within the program's height.
     */
    public void mouseWheelChanged(int wheel) {
        float height = 0;
        for (Command command : this.programs.get(this.currentPlayer)) {
            height += command.getHeight();
        }
        float max = Math.max(0, height - (PROGRAM_BOTTOM - PROGRAM_Y));
        this.scroll = Math.max(0, Math.min(max, this.scroll + wheel * 30));
        this.closeShowAll();
        this.relayout(null);
    }

    /**
     * Draws the editor in four passes: the program's fills and texts, then the palette, the open
     * lists and the dragged command over it.
     */
    public void render() {
        GameScreen g = this.mainPanel;
        List<Command> program = this.programs.get(this.currentPlayer);
        this.layout(this.currentPlayer, false);
        float[] rowX = this.getRowX(program);
        float[] rowY = this.getRowY(program);

        Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);
        g.getRenderer().begin(ShapeRenderer.ShapeType.Filled);
        g.getRenderer().setColor(Constants.COLOR_WHITE[0], Constants.COLOR_WHITE[1], Constants.COLOR_WHITE[2], 0.85f);
        g.getRenderer().roundedRect(PANEL_X, PANEL_Y, PANEL_WIDTH, PANEL_HEIGHT, 15);
        for (int i = 0; i < program.size(); i++) {
            if (this.isRowShown(rowY[i], program.get(i))) {
                program.get(i).renderFillProgram(g, rowX[i], rowY[i]);
            }
        }
        g.getRenderer().end();
        Gdx.graphics.getGL20().glDisable(GL20.GL_BLEND);

        g.spriteBatch.begin();
        g.drawString("Program of player " + (this.currentPlayer + 1), PANEL_X + 10, PANEL_Y + 12, Constants.COLOR_BLACK, AssetLoader.font20, DrawString.BEGIN, false, false);
        for (int i = 0; i < program.size(); i++) {
            if (this.isRowShown(rowY[i], program.get(i))) {
                g.drawString(String.valueOf(i + 1), PROGRAM_X - 5, rowY[i] + 7, Constants.COLOR_BLACK, AssetLoader.font15, DrawString.END, false, false);
                program.get(i).render(g, rowX[i], rowY[i]);
            }
        }
        g.spriteBatch.end();

        g.getRenderer().begin(ShapeRenderer.ShapeType.Filled);
        for (int i = 0; i < this.palette.size(); i++) {
            this.palette.get(i).renderFill(g, PALETTE_X, PALETTE_Y + i * PALETTE_STEP);
        }
        for (int i = 0; i < program.size(); i++) {
            if (program.get(i).isShowAll()) {
                program.get(i).renderFillShowAll(g, rowX[i], rowY[i]);
            }
        }
        if (this.dragCommands != null) {
            int index = this.getDropIndex(this.dragX, this.dragY);
            if (index >= 0) {
                // The line shows where the drop inserts.
                float lineY = index < program.size() ? rowY[index] : PROGRAM_Y - this.scroll;
                if (index >= program.size() && !program.isEmpty()) {
                    lineY = rowY[program.size() - 1] + program.get(program.size() - 1).getHeight();
                }
                g.getRenderer().setColor(Constants.COLOR_BLACK[0], Constants.COLOR_BLACK[1], Constants.COLOR_BLACK[2], 1);
                g.getRenderer().rect(PROGRAM_X, lineY - 1, 300, 2);
            }
            this.dragCommands.get(0).renderFill(g, this.dragX - this.dragOffsetX, this.dragY - this.dragOffsetY);
        }
        g.getRenderer().end();

        g.spriteBatch.begin();
        for (int i = 0; i < this.palette.size(); i++) {
            this.palette.get(i).renderString(g, PALETTE_X, PALETTE_Y + i * PALETTE_STEP);
        }
        for (int i = 0; i < program.size(); i++) {
            if (program.get(i).isShowAll()) {
                program.get(i).renderShowAll(g, rowX[i], rowY[i]);
            }
        }
        if (this.dragCommands != null) {
            this.dragCommands.get(0).renderString(g, this.dragX - this.dragOffsetX, this.dragY - this.dragOffsetY);
        }
        g.spriteBatch.end();
    }

    /**
     * One 16 ms step of every active player's program, before the board thinks. A player that is
     * busy (has a wait helper) or has no program is left alone.
     */
    public void doThink(float delta) {
        KitchenBoard board = this.mainPanel.getGame().getBoard();
        int players = Math.min(Math.min(board.getPlayers().size(), board.getMaxPlayer()), this.programs.size());
        for (int i = 0; i < players; i++) {
            List<Command> program = this.programs.get(i);
            if (!program.isEmpty()) {
                this.step(board, board.getPlayers().get(i), program, this.runners[i]);
            }
        }
    }

    /**
     * Executes the player's commands until one acts in the game (moving, using, putting down).
     * If, else, end and memory take no game time; the loop is bounded by the program's length, so
     * a program without acting commands cannot hang the step.
     */
    private void step(KitchenBoard board, KitchenPlayer player, List<Command> program, Runner runner) {
        if (runner.phase == PHASE_USING) {
            if (player.getWaitHelper() != null) {
                return;
            }
            runner.next();
        }
        for (int count = 0; count <= program.size(); count++) {
            if (runner.line >= program.size()) {
                runner.line = 0;
            }
            Command command = program.get(runner.line);
            switch (command.getCommand()) {
                case IF:
                    if (this.isTrue(board, player, (IfCommand) command, runner)) {
                        runner.next();
                    } else {
                        runner.jump(this.getJumpAfterIf(program, command));
                    }
                    break;
                case ELSE:
                    runner.jump(this.getLinkedIndex(program, command, Commands.END, program.size() - 1) + 1);
                    break;
                case END:
                    runner.next();
                    break;
                case MEMORY:
                    this.setMemory(board, player, ((MemoryCommand) command).getMemoryHelper(), runner);
                    runner.next();
                    break;
                case FREE:
                    player.setVector(Vector.ZERO);
                    player.setOrder(Order.PUT_DOWN);
                    runner.next();
                    return;
                case GOTO:
                case GOTOUSE:
                case BUY:
                    if (runner.phase == PHASE_START) {
                        runner.target = this.getTarget(board, player, command, runner);
                        runner.phase = PHASE_MOVING;
                    }
                    if (this.move(board, player, command, runner)) {
                        return;
                    }
                    break;
            }
        }
    }

    /**
     * Moves the player one step towards the target and returns true, or, on arrival, uses the
     * target (GoToUse and Buy) and returns true, or goes on with the next command and returns
     * false (GoTo arrived, no target, or no way to it).
     */
    private boolean move(KitchenBoard board, KitchenPlayer player, Command command, Runner runner) {
        Object target = runner.target;
        boolean arrived;
        Vector position;
        if (target instanceof KitchenActionPoint) {
            arrived = ((KitchenActionPoint) target).isPlayerIn(player);
            position = ((KitchenActionPoint) target).getPosition();
        } else if (target instanceof KitchenCooking) {
            KitchenCooking cooking = (KitchenCooking) target;
            // A cooking without a position (not yet on a plate) is taken from where it is, as
            // the game does for the AIs.
            position = cooking.getPosition();
            arrived = position == null || cooking.isPlayerIn(player);
        } else {
            runner.next();
            return false;
        }
        if (arrived) {
            player.setVector(Vector.ZERO);
            if (command.getCommand() == Commands.GOTO) {
                runner.next();
                return false;
            }
            if (target instanceof KitchenCooking) {
                KitchenCooking cooking = (KitchenCooking) target;
                if (cooking.getPlayer() == null && board.getCooking(player) == null) {
                    cooking.takeCooking(player);
                }
            } else {
                board.setOrder(player);
            }
            runner.phase = PHASE_USING;
            return true;
        }
        Vector movement = board.getWays().findWayFromTo(board, player, position).getMovement();
        if (movement == null || (movement.x == 0 && movement.y == 0)) {
            runner.next();
            return false;
        }
        player.setVector(movement);
        player.setOrder(Order.MOVING);
        return true;
    }

    /**
     * The target of a GoTo or GoToUse is the chosen action point, or the point or cooking in the
     * chosen memory slot; Buy goes to the nearest buy point.
     */
    private Object getTarget(KitchenBoard board, KitchenPlayer player, Command command, Runner runner) {
        if (command.getCommand() == Commands.BUY) {
            return this.getNearestPoint(board, player, KitchenActionPointEnum.BUY, null);
        }
        Showable showable = ((GoToCommand) command).getChoseShowable();
        if (showable == null) {
            return null;
        }
        String chose = showable.getChoseResult();
        for (MemoryEnum mem : MemoryEnum.values()) {
            if (mem != MemoryEnum.EMPTY && mem.getValueString().equals(chose)) {
                return runner.memory[mem.ordinal() - 1];
            }
        }
        // Labels repeat (several customers), so the point is taken by its position in the list.
        // A position saved on another level may name another kind of point there: then the
        // first point with the shown label is taken.
        int position = showable.getChosePosition();
        if (position >= 0 && position < board.getActionPoints().size() && board.getActionPoints().get(position).getContent().toString().equals(chose)) {
            return board.getActionPoints().get(position);
        }
        for (KitchenActionPoint point : board.getActionPoints()) {
            if (point.getContent().toString().equals(chose)) {
                return point;
            }
        }
        return null;
    }

    private int getJumpAfterIf(List<Command> program, Command ifCommand) {
        int elseIndex = this.getLinkedIndex(program, ifCommand, Commands.ELSE, -1);
        if (elseIndex >= 0) {
            return elseIndex + 1;
        }
        return this.getLinkedIndex(program, ifCommand, Commands.END, program.size() - 1) + 1;
    }

    private int getLinkedIndex(List<Command> program, Command command, Commands kind, int notFound) {
        for (Command linked : command.getLinkedCommands()) {
            if (linked.getCommand() == kind) {
                int index = program.indexOf(linked);
                if (index >= 0) {
                    return index;
                }
            }
        }
        return notFound;
    }

    /**
     * Evaluates the conditions from left to right, each joined to the one before by the logic
     * chosen on the row before it (no precedence of "and" over "or").
     */
    private boolean isTrue(KitchenBoard board, KitchenPlayer player, IfCommand command, Runner runner) {
        List<IfCondition> conditions = command.getStatement().getCondition();
        boolean result = this.isTrue(board, player, conditions.get(0), runner);
        for (int i = 1; i < conditions.size(); i++) {
            Logic logic = this.getLogic(conditions.get(i - 1));
            if (logic == Logic.END) {
                break;
            }
            boolean next = this.isTrue(board, player, conditions.get(i), runner);
            result = logic == Logic.AND ? result && next : result || next;
        }
        return result;
    }

    private Logic getLogic(IfCondition condition) {
        for (Logic logic : Logic.values()) {
            if (condition.getLogicShowable() != null && logic.getValueString().equals(condition.getLogicShowable().getChoseResult())) {
                return logic;
            }
        }
        return Logic.END;
    }

    private boolean isTrue(KitchenBoard board, KitchenPlayer player, IfCondition condition, Runner runner) {
        if (condition.getConditionShowable() == null) {
            return false;
        }
        IfChecks check = condition.getNeededChecks(condition.getConditionShowable().getChoseResult());
        Comparators comparator = null;
        for (Comparators value : Comparators.values()) {
            if (value.getValueString().equals(condition.getComparatorShowable().getChoseResult())) {
                comparator = value;
            }
        }
        if (check == null || comparator == null) {
            return false;
        }
        String result = condition.getResultShowable().getChoseResult();
        boolean expected = Boolean.parseBoolean(result);
        KitchenCooking cooking = board.getCooking(player);
        KitchenMission mission = board.getMission();
        switch (check) {
            case HAS_COOKING:
                return this.compare(cooking != null, expected, comparator);
            case ON_ACTION_POINT:
                return this.compare(player.isOnActionPoint(), expected, comparator);
            case HAS_SPEED_UPGRADE:
                return this.compare(player.hasUpgrade(KitchenUpgrade.FASTER_MOVEMENT_SPEED), expected, comparator);
            case HAS_TIME_UPGRADE:
                return this.compare(player.hasUpgrade(KitchenUpgrade.FASTER_PREPARATION_TIME), expected, comparator);
            case HAS_DOUBLE_EARNINGS_UPGRADE:
                return this.compare(player.hasUpgrade(KitchenUpgrade.DOUBLE_MONEY), expected, comparator);
            case NEED_WASH:
                return this.compare(this.isWashNeeded(board), expected, comparator);
            case NEED_TO_REBUY:
                return this.compare(this.isRebuyNeeded(board, cooking), expected, comparator);
            case NEEDS_INGREDIENTS:
                return this.compare(cooking != null && cooking.getIngredientsCorrect().contains(false), expected, comparator);
            case NEEDS_SPICE:
                return this.compare(cooking != null && cooking.getSpiceCorrect().contains(false), expected, comparator);
            case POINTS:
                return this.compare(mission.getCurrentPoints(), this.getInteger(board, result, runner), comparator);
            case TIME:
                return this.compare((int) mission.getCurrentTime(), this.getInteger(board, result, runner), comparator);
            case MEALS:
                return this.compare(mission.getCurrentMeals(), this.getInteger(board, result, runner), comparator);
            case PLAYER_COUNT:
                return this.compare(board.getMaxPlayer(), this.getInteger(board, result, runner), comparator);
            case COOKING_STATUS:
                String status = cooking == null ? null : cooking.getStatus().getDescription();
                return this.compare(status, result, comparator);
            case MEM_ONE:
            case MEM_TWO:
            case MEM_THREE:
            case MEM_FOUR:
            case MEM_FIVE:
                Object value = runner.memory[check.ordinal() - IfChecks.MEM_ONE.ordinal()];
                return this.compare(value, this.getMemory(result, runner), comparator);
            default:
                return false;
        }
    }

    /**
     * == and != compare with equals (a point or cooking is only equal to itself); > and < only
     * compare numbers, and are false for anything else, as is a missing number.
     */
    private boolean compare(Object left, Object right, Comparators comparator) {
        switch (comparator) {
            case EQUAL:
                return Objects.equals(left, right);
            case NOT:
                return !Objects.equals(left, right);
            case BIGGER:
                return left instanceof Integer && right instanceof Integer && (Integer) left > (Integer) right;
            case SMALLER:
                return left instanceof Integer && right instanceof Integer && (Integer) left < (Integer) right;
            default:
                return false;
        }
    }

    /**
     * The number for an IntegerEnum label, or the number in a memory slot ("Mem 1" ...); null when
     * the slot holds no number. Upgrade costs are stored negative and are read as positive prices.
     */
    private Integer getInteger(KitchenBoard board, String text, Runner runner) {
        for (IntegerEnum value : IntegerEnum.values()) {
            if (value.getValueString().equals(text)) {
                KitchenMission mission = board.getMission();
                switch (value) {
                    case MINUS_ONE:
                        return -1;
                    case ZERO:
                        return 0;
                    case ONE:
                        return 1;
                    case ONE_HUNDRED_THOUSAND:
                        return 100000;
                    case MISSION_TIME:
                        return mission.getMaxTime();
                    case MISSION_POINTS:
                        return mission.getNeededPoints();
                    case MISSION_MEALS:
                        return mission.getNeededMeals();
                    case UPGRADE_SPEED:
                        return Math.abs(KitchenUpgrade.FASTER_MOVEMENT_SPEED.getCost());
                    case UPGRADE_TIME:
                        return Math.abs(KitchenUpgrade.FASTER_PREPARATION_TIME.getCost());
                    case UPGRADE_EARNINGS:
                        return Math.abs(KitchenUpgrade.DOUBLE_MONEY.getCost());
                }
            }
        }
        Object value = this.getMemory(text, runner);
        return value instanceof Integer ? (Integer) value : null;
    }

    /**
     * The content of the slot a "Mem n" label names; null for "empty" and unknown labels.
     */
    private Object getMemory(String text, Runner runner) {
        for (MemoryEnum mem : MemoryEnum.values()) {
            if (mem != MemoryEnum.EMPTY && mem.getValueString().equals(text)) {
                return runner.memory[mem.ordinal() - 1];
            }
        }
        return null;
    }

    /**
     * Writes the value the memory command describes into its slot: nothing ("empty"), a number
     * ("value" or "number"), another slot ("Mem") or what a search ("find") gives.
     */
    private void setMemory(KitchenBoard board, KitchenPlayer player, MemoryHelper helper, Runner runner) {
        if (helper.getVariableShowable() == null) {
            return;
        }
        int slot = helper.getVariableShowable().getChosePosition();
        if (slot < 0 || slot >= MemoryHelper.MAX_MEMORY) {
            return;
        }
        MemoryChoose choose = helper.getChooseForString(helper.getValueChooseShowable().getChoseResult());
        String function = helper.getValueFunctionShowable().getChoseResult();
        Object value = null;
        if (choose == MemoryChoose.POINT) {
            value = this.getInteger(board, function, runner);
        } else if (choose == MemoryChoose.NUMBER) {
            try {
                value = Integer.parseInt(function);
            } catch (NumberFormatException ex) {
                value = 0;
            }
        } else if (choose == MemoryChoose.MEMORY) {
            value = this.getMemory("Mem " + function, runner);
        } else if (choose == MemoryChoose.FUNCTION) {
            value = this.find(board, player, function, helper.getValueFunctionPointShowable().getChoseResult());
        }
        runner.memory[slot] = value;
    }

    /**
     * The point or cooking a search function finds; null when there is none.
     */
    private Object find(KitchenBoard board, KitchenPlayer player, String function, String pointText) {
        KitchenCooking cooking = board.getCooking(player);
        if (MemoryFunction.FREE.getValueString().equals(function)) {
            for (KitchenActionPointEnum kind : KitchenActionPointEnum.values()) {
                if (kind.getValueString().equals(pointText)) {
                    return this.getNearestPoint(board, player, kind, null);
                }
            }
        } else if (MemoryFunction.FREE_COOKING_WITH_STATUS.getValueString().equals(function)) {
            KitchenCooking nearest = null;
            float distance = Float.MAX_VALUE;
            for (KitchenCooking free : board.getCookings()) {
                if (free.getPlayer() == null && (MemoryHelpEnum.NO_MATTER_WHAT.getValueString().equals(pointText) || free.getStatus().getDescription().equals(pointText))) {
                    float d = free.getPosition() == null ? 0 : this.getDistance(player, free.getPosition());
                    if (d < distance) {
                        distance = d;
                        nearest = free;
                    }
                }
            }
            return nearest;
        } else if (MemoryFunction.CUSTOMER_FOR_COOKING.getValueString().equals(function)) {
            if (cooking != null) {
                for (KitchenActionPoint point : board.getActionPoints()) {
                    if (point instanceof ActionPointCustomer && cooking.getCustomer() != null && ((ActionPointCustomer) point).getCustomer() == cooking.getCustomer()) {
                        return point;
                    }
                }
            }
        } else if (MemoryFunction.CUSTOMER_WAITING.getValueString().equals(function)) {
            return this.getNearestPoint(board, player, KitchenActionPointEnum.CUSTOMER, null);
        } else if (MemoryFunction.FILLED_POINT.getValueString().equals(function)) {
            for (MemoryFilledPoint filled : MemoryFilledPoint.values()) {
                if (filled.getValueString().equals(pointText) && cooking != null) {
                    return this.getNearestPoint(board, player, filled.getContent(), cooking);
                }
            }
        }
        return null;
    }

    /**
     * The nearest point of the kind (by the length of the way) that is free or used by this
     * player. Customers count only while one waits who was not visited yet; with a cooking given,
     * a taking point counts only when it holds something the cooking still needs.
     */
    private KitchenActionPoint getNearestPoint(KitchenBoard board, KitchenPlayer player, KitchenActionPointEnum kind, KitchenCooking cooking) {
        KitchenActionPoint nearest = null;
        float cost = Float.MAX_VALUE;
        for (KitchenActionPoint point : board.getActionPoints()) {
            if (point.getContent() != kind || (point.getUsingPlayer() != null && point.getUsingPlayer() != player)) {
                continue;
            }
            if (point instanceof ActionPointCustomer && (!((ActionPointCustomer) point).isCustomerWaiting() || ((ActionPointCustomer) point).wasVisited())) {
                continue;
            }
            if (cooking != null && !this.hasNeeded(board, point, cooking)) {
                continue;
            }
            float c = point.isPlayerIn(player) ? 0 : board.getWays().findWayFromTo(board, player, point.getPosition()).getCost();
            if (c < cost) {
                cost = c;
                nearest = point;
            }
        }
        return nearest;
    }

    private boolean hasNeeded(KitchenBoard board, KitchenActionPoint point, KitchenCooking cooking) {
        if (point instanceof ActionPointDishTaking) {
            return cooking.getDish() == null && ((ActionPointDishTaking) point).getDishes().contains(cooking.getRecipe().getDish());
        } else if (point instanceof ActionPointIngredientTaking) {
            return board.getMissingIngredient(cooking, ((ActionPointIngredientTaking) point).getIngredients()) != null;
        } else if (point instanceof ActionPointSpiceTaking) {
            return board.getMissingSpice(cooking, ((ActionPointSpiceTaking) point).getSpices()) != null;
        }
        return false;
    }

    /**
     * The needs the cooking's correct flags (one per need, kept by KitchenCooking) mark as unmet:
     * needs [MEAT, MEAT] with [MEAT] added leave [MEAT].
     */
    private static List<Object> getMissing(List<?> needed, List<Boolean> correct) {
        List<Object> missing = new ArrayList<>();
        for (int i = 0; i < needed.size(); i++) {
            if (!correct.get(i)) {
                missing.add(needed.get(i));
            }
        }
        return missing;
    }

    private boolean isWashNeeded(KitchenBoard board) {
        for (KitchenActionPoint point : board.getActionPoints()) {
            if (point instanceof ActionPointDishWashing && !((ActionPointDishWashing) point).getDishes().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the held cooking still needs an ingredient or spice that no taking point offers.
     */
    private boolean isRebuyNeeded(KitchenBoard board, KitchenCooking cooking) {
        if (cooking == null) {
            return false;
        }
        List<Object> offered = new ArrayList<>();
        for (KitchenActionPoint point : board.getActionPoints()) {
            if (point instanceof ActionPointIngredientTaking) {
                offered.addAll(((ActionPointIngredientTaking) point).getIngredients());
            } else if (point instanceof ActionPointSpiceTaking) {
                offered.addAll(((ActionPointSpiceTaking) point).getSpices());
            }
        }
        List<Object> missing = getMissing(cooking.getRecipe().getNeededIngredients(), cooking.getIngredientsCorrect());
        missing.addAll(getMissing(cooking.getRecipe().getNeededSpice(), cooking.getSpiceCorrect()));
        for (Object item : missing) {
            if (!offered.contains(item)) {
                return true;
            }
        }
        return false;
    }

    private float getDistance(KitchenPlayer player, Vector position) {
        float x = position.x - player.getPosition().x;
        float y = position.y - player.getPosition().y;
        return x * x + y * y;
    }

    /**
     * Run state of one player's program: the line, the phase of the line's command, its target
     * and the five memory slots.
     */
    private static class Runner {
        private int line = 0;
        private int phase = PHASE_START;
        private Object target;
        private final Object[] memory = new Object[MemoryHelper.MAX_MEMORY];

        private void next() {
            this.jump(this.line + 1);
        }

        private void jump(int line) {
            this.line = line;
            this.phase = PHASE_START;
            this.target = null;
        }
    }
}
