/*
 * Runs one kitchen mission screen: it builds a KitchenBoard from the mission, seed and player
 * count, then each frame advances it with AI updates, the human block-programming editor, keyboard
 * input or a recorded Replay, and draws the board with status overlays. init() must run before
 * input or think calls, because they all use the board it creates. AI actions are recorded into
 * the Replay as they are applied. With isReplay set, the next init keeps that Replay and its seed,
 * and doThink feeds the stored actions back through the same setUpdatedValuesWithAction path. The
 * speed setting (0 to 3) runs 2^speed board steps per frame, and the same value is shown as the
 * multiplier text.
 */
package com.dalredor.kitchenchef.game.game;

import com.dalredor.kitchenchef.Constants;
import com.dalredor.kitchenchef.IAIUpdate;
import com.dalredor.kitchenchef.ai.action.Action;
import com.dalredor.kitchenchef.ai.player.Player;
import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.DrawString;
import com.dalredor.kitchenchef.entity.ApoButton;
import com.dalredor.kitchenchef.entity.ApoEntity;
import com.dalredor.kitchenchef.game.AIHelp;
import com.dalredor.kitchenchef.game.KitchenModel;
import com.dalredor.kitchenchef.game.MainPanel;
import com.dalredor.kitchenchef.game.cooking.KitchenCooking;
import com.dalredor.kitchenchef.game.entity.KitchenPlayer;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.enums.Order;
import com.dalredor.kitchenchef.game.game.level.KitchenLevel;
import com.dalredor.kitchenchef.game.game.mission.KitchenMission;
import com.dalredor.kitchenchef.game.game.replay.Replay;
import com.dalredor.kitchenchef.manual.Programming;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.List;

public class KitchenGame extends KitchenModel {

    /**
     * Function ids of this screen's buttons; mouseButtonFunction dispatches on them and
     * getButtonByFunction looks the buttons up by them.
     */
    public static final String FUNCTION_MENU = "game_menu";
    public static final String FUNCTION_SPEED_LEFT = "game_speed_left";
    public static final String FUNCTION_SPEED_RIGHT = "game_speed_right";
    public static final String FUNCTION_RESTART = "game_restart";
    public static final String FUNCTION_REPLAY = "game_replay";
    public static final String FUNCTION_NEXTSTART = "game_nextstart";
    public static final String FUNCTION_START = "game_start_human";
    public static final String FUNCTION_PROGRAM = "game_program_human";
    public static final String FUNCTION_SAVE = "game_program_save";
    public static final String FUNCTION_COPY = "game_program_copy";
    public static final String FUNCTION_PASTE = "game_program_paste";
    public static final String FUNCTION_DELETE = "game_program_delete";
    public static final String FUNCTION_PLAYER_ONE = "game_program_player_one";
    public static final String FUNCTION_PLAYER_TWO = "game_program_player_two";
    public static final String FUNCTION_PLAYER_THREE = "game_program_player_three";
    public static final String FUNCTION_PLAYER_FOUR = "game_program_player_four";
    public static final String FUNCTION_PLAYER_FIVE = "game_program_player_five";

    /** {@link KitchenBoard} of the game ... */
    private KitchenBoard board;
    /** {@link KitchenPlayer} of the current player ... */
    private KitchenPlayer currentPlayer;
    /** {@link KitchenMission} of the level ... */
    private KitchenMission mission;
    /** current {@link KitchenLevel} of the game ... */
    private KitchenLevel level;
    /** amount of players ... */
    private int maxPlayers = 1;
    /** chose which player you are ... */
    private ApoEntity[] choose = null;
    /** speed ... */
    private int speed = 0;
    /** simulation is running ... */
    private boolean simulate;
    /** step of the replay ... */
    private int replayStep = 0;
    /** timer for the blinking replay text ... */
    private int replayCount = 0;
    /** {@link Replay} object ... */
    private Replay replay;
    /** is a replay running ... */
    private boolean isReplay;
    /** reason the replayed game was lost for, kept from its board when the replay starts ... */
    private String replayReason;
    /** should the seed be the old one ... */
    private boolean useOldSeed;
    /** seed for board ... */
    private int seed = -1;
    /** {@link Programming} for the game ... */
    private Programming programming;
    /** is the game running ... */
    private boolean running;

    /**
     * Builds and initializes the Programming editor, which the input, think and render methods
     * below use without null checks.
     */
    public KitchenGame(MainPanel main) {
        super(main);
        if (this.programming == null) {
            this.programming = new Programming(getMainPanel());
            this.programming.init();
        }
    }

    /**
     * Rebuilds the board for a new run or a replay. The order of steps matters: the old board's
     * loss reason and seed are read before the board is replaced.
     */
    @Override
    public void init() {
        getMainPanel().resetSize(Constants.GAME_WIDTH, Constants.GAME_HEIGHT);
        // The three player-choice boxes are created once and reused on later inits; only their
        // selection is reset, to the first box.
        if (this.choose == null) {
            this.choose = new ApoEntity[3];
            this.choose[0] = new ApoEntity(5, 645, 90, 60);
            this.choose[1] = new ApoEntity(106, 645, 90, 60);
            this.choose[2] = new ApoEntity(207, 645, 90, 60);
        }
        this.choose[0].setSelect(true);
        this.choose[1].setSelect(false);
        this.choose[2].setSelect(false);
        this.replayStep = 0;

        // A fresh Replay, and with it a fresh seed, is made unless a replay is requested and one
        // already exists; that kept Replay then supplies both the seed and the actions to play
        // back.
        if (!this.isReplay || this.replay == null) {
            this.replay = new Replay(this.maxPlayers, getMainPanel().getPlayerWhite().getName());
        }
        // The lost reason must be copied before the board is replaced, because setReplayStep
        // reapplies it when the recorded actions run out.
        if (this.isReplay && this.board != null) {
            this.replayReason = this.board.getReason();
        }
        // Seed precedence: the replay's seed, overridden by the previous board's seed when
        // useOldSeed is set, overridden in turn by an explicit non-negative seed from setSeed.
        // Each override is written back into the replay so it replays the same board.
        long seed = this.replay.getSeed();
        if (this.useOldSeed) {
            seed = this.board.getSeed();
            this.replay.setSeed(seed);
        }
        if (this.seed >= 0) {
            seed = this.seed;
            this.replay.setSeed(seed);
        }

        this.board = new KitchenBoard(this.mission, getMainPanel().getPlayerWhite(), seed);
        this.board.setMaxPlayer(this.maxPlayers);
        this.board.setControlAllowed(this.programming.isHumanPlayerAllowed());
        // Keyboard input always steers the first player in the board's list.
        this.currentPlayer = this.board.getPlayers().get(0);

        // The AI updater and every registered AI are reset, so no state carries over from the
        // previous run.
        getMainPanel().getAiUpdate().reset();
        for (AIHelp ai : getMainPanel().getAis()) {
            ai.getAi().init();
        }

        setMyMenu();
        // A human-controlled board opens in the editor with the simulation stopped; otherwise the
        // game runs at once.
        showProgramming(this.board.isHumanPlayer());
        this.programming.setProgramToNeedInitializing();
    }

    public void setHumanPlayer(boolean isHumanPlayer) {
        this.board.setHumanPlayer(isHumanPlayer);
        showProgramming(isHumanPlayer);
    }

    /**
     * Showing the editor pauses the game (running is the inverse of visible) and toggles the
     * editing buttons with it.
     */
    public void showProgramming(boolean visible) {
        this.programming.setVisible(visible);
        this.running = !visible;
        getButtonByFunction(FUNCTION_START).setVisible(visible);
        getButtonByFunction(FUNCTION_SAVE).setVisible(visible);
        getButtonByFunction(FUNCTION_COPY).setVisible(visible);
        getButtonByFunction(FUNCTION_PASTE).setVisible(visible);
        getButtonByFunction(FUNCTION_DELETE).setVisible(visible);
        getButtonByFunction(FUNCTION_PLAYER_ONE).setVisible(visible);
        // This must come before the select below, because setCurrentPlayerInProgram first clears
        // every player button's selection.
        setCurrentPlayerInProgram(0);
        getButtonByFunction(FUNCTION_PLAYER_ONE).setSelect(visible);
        // Only the buttons for existing players are touched; the nesting means five players reach
        // FUNCTION_PLAYER_FIVE, while two players stop after FUNCTION_PLAYER_TWO.
        if (getBoard().getMaxPlayer() > 1) {
            getButtonByFunction(FUNCTION_PLAYER_TWO).setVisible(visible);
            if (getBoard().getMaxPlayer() > 2) {
                getButtonByFunction(FUNCTION_PLAYER_THREE).setVisible(visible);
                if (getBoard().getMaxPlayer() > 3) {
                    getButtonByFunction(FUNCTION_PLAYER_FOUR).setVisible(visible);
                    if (getBoard().getMaxPlayer() > 4) {
                        getButtonByFunction(FUNCTION_PLAYER_FIVE).setVisible(visible);
                    }
                }
            }
        }
    }

    /**
     * A negative value, the initial -1, means no fixed seed, and init then keeps the replay's or
     * old board's seed.
     */
    public void setSeed(int seed) {
        this.seed = seed;
    }

    public boolean isUseOldSeed() {
        return useOldSeed;
    }

    public void setUseOldSeed(boolean useOldSeed) {
        this.useOldSeed = useOldSeed;
    }

    public boolean isSimulate() {
        return simulate;
    }

    public void setSimulate(boolean simulate) {
        this.simulate = simulate;
    }

    public boolean isReplay() {
        return isReplay;
    }

    public void setReplayPlaying(boolean isReplay) {
        this.isReplay = isReplay;
    }

    public KitchenBoard getBoard() {
        return board;
    }

    public void setMission(KitchenMission mission) {
        this.mission = mission;
    }

    public KitchenLevel getLevel() {
        return level;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    /**
     * The board, when one already exists, gets the new count at once; otherwise init applies it.
     */
    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
        if (this.board != null) {
            this.board.setMaxPlayer(this.maxPlayers);
        }
    }

    public void setLevel(KitchenLevel level) {
        this.level = level;
    }

    @Override
    protected int getHeight() {
        return Constants.GAME_HEIGHT;
    }

    @Override
    protected float getScale() {
        return 1.0f;
    }

    /**
     * Baseline button visibility for this screen: menu and speed arrows shown, all end-of-game and
     * programming buttons hidden until showProgramming or setAnalysisMode reveals them.
     */
    @Override
    public void setNeededButtonsVisible() {
        getButtonByFunction(FUNCTION_MENU).setVisible(true);
        getButtonByFunction(FUNCTION_SPEED_LEFT).setVisible(true);
        getButtonByFunction(FUNCTION_SPEED_RIGHT).setVisible(true);
        getButtonByFunction(FUNCTION_RESTART).setVisible(false);
        getButtonByFunction(FUNCTION_REPLAY).setVisible(false);
        getButtonByFunction(FUNCTION_NEXTSTART).setVisible(false);
        getButtonByFunction(FUNCTION_PROGRAM).setVisible(false);
        getButtonByFunction(FUNCTION_START).setVisible(false);
        getButtonByFunction(FUNCTION_SAVE).setVisible(false);
        getButtonByFunction(FUNCTION_COPY).setVisible(false);
        getButtonByFunction(FUNCTION_PASTE).setVisible(false);
        getButtonByFunction(FUNCTION_DELETE).setVisible(false);
        getButtonByFunction(FUNCTION_PLAYER_ONE).setVisible(false);
        getButtonByFunction(FUNCTION_PLAYER_TWO).setVisible(false);
        getButtonByFunction(FUNCTION_PLAYER_THREE).setVisible(false);
        getButtonByFunction(FUNCTION_PLAYER_FOUR).setVisible(false);
        getButtonByFunction(FUNCTION_PLAYER_FIVE).setVisible(false);
        // The exit button of the main panel is hidden for the HTML build.
        if (Constants.IS_HTML) {
            getMainPanel().getButtonByFunction("main_exit").setVisible(false);
        }
    }

    public Programming getProgramming() {
        return programming;
    }

    /**
     * Keyboard steering, active only while the board runs under human control. Each axis is set
     * independently, so holding S (y = 1) and then pressing A yields vector (-1, 1) and diagonal
     * movement.
     */
    @Override
    public void keyPressed(int keyValue, char keyCharacter) {
        super.keyPressed(keyValue, keyCharacter);

        // Once the mission is over, key presses no longer change the players.
        if (this.board.isOver()) {
            return;
        }

        int keyCode = keyValue;
        if (this.board.isHumanPlayer() && this.programming.isHumanPlayerAllowed()) {

            float vectorX = 0;
            float vectorY = 0;

            if (keyCode == Input.Keys.LEFT || keyCode == Input.Keys.A) {
                vectorX = -1;
            } else if (keyCode == Input.Keys.RIGHT || keyCode == Input.Keys.D) {
                vectorX = 1;
            }

            if (keyCode == Input.Keys.UP || keyCode == Input.Keys.W) {
                vectorY = -1;
            } else if (keyCode == Input.Keys.DOWN || keyCode == Input.Keys.S) {
                vectorY = 1;
            }

            // Only the axis a key addressed is replaced; the other component of the current vector
            // is kept.
            if (vectorX != 0) {
                this.currentPlayer.setVector(new Vector(vectorX, this.currentPlayer.getVector().y));
            }
            if (vectorY != 0) {
                this.currentPlayer.setVector(new Vector(this.currentPlayer.getVector().x, vectorY));
            }

            if (keyCode == Input.Keys.ENTER || keyCode == Input.Keys.SPACE) {
                this.board.pressedActionPoint(true);
            }
            if (keyCode == Input.Keys.E || keyCode == Input.Keys.P) {
                board.pressedActionPutDown(true);
            }
        }
    }

    /**
     * Releasing a key stops an axis only if the player still moves in that key's direction. For
     * example, with RIGHT held after LEFT, x is 1, so releasing LEFT leaves it at 1.
     */
    @Override
    public void keyButtonReleased(int keyValue, char keyCharacter) {
        super.keyButtonReleased(keyValue, keyCharacter);

        if (this.board.isOver()) {
            return;
        }

        int keyCode = keyValue;
        if (this.board.isHumanPlayer() && this.programming.isHumanPlayerAllowed()) {
            switch (keyCode) {
                case Input.Keys.UP:
                case Input.Keys.W:
                    if (this.currentPlayer.getVector().y < 0) {
                        this.currentPlayer.setVector(new Vector(this.currentPlayer.getVector().x, 0));
                    }
                    break;
                case Input.Keys.DOWN:
                case Input.Keys.S:
                    if (this.currentPlayer.getVector().y > 0) {
                        this.currentPlayer.setVector(new Vector(this.currentPlayer.getVector().x, 0));
                    }
                    break;
                case Input.Keys.LEFT:
                case Input.Keys.A:
                    if (this.currentPlayer.getVector().x < 0) {
                        this.currentPlayer.setVector(new Vector(0, this.currentPlayer.getVector().y));
                    }
                    break;
                case Input.Keys.RIGHT:
                case Input.Keys.D:
                    if (this.currentPlayer.getVector().x > 0) {
                        this.currentPlayer.setVector(new Vector(0, this.currentPlayer.getVector().y));
                    }
                    break;
                case Input.Keys.SPACE:
                case Input.Keys.ENTER:
                    this.board.pressedActionPoint(false);
                    break;
                case Input.Keys.E:
                case Input.Keys.P:
                    board.pressedActionPutDown(false);
                    break;
            }
        }
        // B triggers the wall action outside the human-control check, so it also works while an AI
        // or the editor drives the board, as long as the mission isn't over.
        if (keyCode == Input.Keys.B) {
            this.board.pressedActionWall();
        }
    }

    /**
     * Dispatches button clicks by function id; ids not listed here fall through with no effect
     * beyond the super call.
     */
    @Override
    public void mouseButtonFunction(String function) {
        super.mouseButtonFunction(function);

        switch (function) {
            case FUNCTION_MENU:
                quit();
                break;
            case FUNCTION_SPEED_LEFT:
                // Speed steps wrap around in setSpeed, so pressing left at 1x jumps to 8x.
                setSpeed(-1);
                break;
            case FUNCTION_SPEED_RIGHT:
                setSpeed(1);
                break;
            case FUNCTION_RESTART:
                getMainPanel().changeToGame(false, false, true);
                break;
            case FUNCTION_REPLAY:
                getMainPanel().changeToGame(false, true, false);
                break;
            case FUNCTION_NEXTSTART:
                getMainPanel().changeToGame(false);
                break;
            // Leaving the editor reapplies the human-control permission, which may have changed
            // while editing, and then hides the editor, which sets running and lets doThink
            // advance again.
            case FUNCTION_START:
                getButtonByFunction(FUNCTION_START).setVisible(false);
                getButtonByFunction(FUNCTION_PROGRAM).setVisible(true);
                this.board.setControlAllowed(this.programming.isHumanPlayerAllowed());
                showProgramming(false);
                break;
            // Reopening the editor pauses the board through showProgramming(true).
            case FUNCTION_PROGRAM:
                getButtonByFunction(FUNCTION_START).setVisible(true);
                getButtonByFunction(FUNCTION_PROGRAM).setVisible(false);
                showProgramming(true);
                break;
            case FUNCTION_SAVE:
                getMainPanel().saveProperties();
                break;
            case FUNCTION_COPY:
                getMainPanel().copyProgrammingForPlayer();
                break;
            case FUNCTION_PASTE:
                getMainPanel().pasteProgrammingForPlayer();
                break;
            case FUNCTION_DELETE:
                getMainPanel().deleteProgrammingForPlayer();
                break;
            // setCurrentPlayerInProgram clears all five selections, so each case selects its own
            // button afterwards.
            case FUNCTION_PLAYER_ONE:
                setCurrentPlayerInProgram(0);
                getButtonByFunction(FUNCTION_PLAYER_ONE).setSelect(true);
                break;
            case FUNCTION_PLAYER_TWO:
                setCurrentPlayerInProgram(1);
                getButtonByFunction(FUNCTION_PLAYER_TWO).setSelect(true);
                break;
            case FUNCTION_PLAYER_THREE:
                setCurrentPlayerInProgram(2);
                getButtonByFunction(FUNCTION_PLAYER_THREE).setSelect(true);
                break;
            case FUNCTION_PLAYER_FOUR:
                setCurrentPlayerInProgram(3);
                getButtonByFunction(FUNCTION_PLAYER_FOUR).setSelect(true);
                break;
            case FUNCTION_PLAYER_FIVE:
                setCurrentPlayerInProgram(4);
                getButtonByFunction(FUNCTION_PLAYER_FIVE).setSelect(true);
                break;
        }
    }

    /**
     * Switches which player's program the editor edits. While the start button is visible (editing
     * before a run), the program is also flagged for re-initialization so the newly chosen
     * player's program is set up.
     */
    private void setCurrentPlayerInProgram(int playerAt) {
        getButtonByFunction(FUNCTION_PLAYER_ONE).setSelect(false);
        getButtonByFunction(FUNCTION_PLAYER_TWO).setSelect(false);
        getButtonByFunction(FUNCTION_PLAYER_THREE).setSelect(false);
        getButtonByFunction(FUNCTION_PLAYER_FOUR).setSelect(false);
        getButtonByFunction(FUNCTION_PLAYER_FIVE).setSelect(false);
        this.programming.setCurrentPlayer(playerAt);
        if (getButtonByFunction(FUNCTION_START).isVisible()) {
            this.programming.setProgramToNeedInitializing();
        }
    }

    /**
     * Keeps speed in 0..3 by wrapping: 3 + 1 becomes 0 and 0 - 1 becomes 3. The multiplier 2^speed
     * is thus 1, 2, 4 or 8.
     */
    private void setSpeed(int add) {
        this.speed += add;
        if (this.speed < 0) {
            this.speed = 3;
        } else if (this.speed > 3) {
            this.speed = 0;
        }
    }

    @Override
    public void quit() {
        getMainPanel().changeToMenu();
    }

    /**
     * The mouse handlers below forward to the editor only while it is shown, so a hidden editor
     * never reacts to clicks or drags.
     */
    @Override
    public void mouseMoved(int x, int y) {
        super.mouseMoved(x, y);
        if (this.programming.isVisible()) {
            this.programming.mouseMoved(x, y);
        }
    }

    @Override
    public void mousePressed(int x, int y, boolean rightButton) {
        super.mousePressed(x, y, rightButton);
        if (this.programming.isVisible()) {
            this.programming.mousePressed(x, y, rightButton);
        }
    }

    @Override
    public void mouseDragged(int x, int y, boolean rightButton) {
        super.mouseDragged(x, y, rightButton);

        if (this.programming.isVisible()) {
            this.programming.mouseDragged(x, y, rightButton);
        }
    }

    @Override
    public void mouseButtonReleased(int x, int y, boolean button) {
        super.mouseButtonReleased(x, y, button);

        if (this.programming.isVisible()) {
            this.programming.mouseButtonReleased(x, y, button);
        }

        // Both loops are bounded by maxPlayers and by the three choice boxes, so with four or five
        // players only the first three can be picked here.
        for (int i = 0; i < this.maxPlayers; i++) {
            if (i >= this.choose.length) {
                break;
            }
            // A hit clears the other boxes, selects this one and tells the board which player was
            // chosen; break stops after the first box hit.
            if (this.choose[i].intersects(x, y)) {
                for (int z = 0; z < this.maxPlayers; z++) {
                    if (z >= this.choose.length) {
                        break;
                    }
                    this.choose[z].setSelect(false);
                }
                this.choose[i].setSelect(true);
                this.board.setCurChoosenPlayer(i);
                break;
            }
        }
        // Every release is also passed to the board as a click, whether or not a choice box was
        // hit.
        this.board.clickOnPoint(x, y);
    }

    @Override
    public void mouseWheelChanged(int wheel) {
        if (this.programming.isVisible()) {
            this.programming.mouseWheelChanged(wheel);
        }
    }

    /**
     * The editor is disposed only if it is visible at this moment.
     */
    @Override
    public void dispose() {
        if (this.programming.isVisible()) {
            this.programming.dispose();
        }
    }

    /**
     * Advances the game once per frame. Nothing moves while the editor is open before a run
     * starts.
     */
    @Override
    protected void doThink(float delta) {
        if (this.programming.isVisible() && getButtonByFunction(FUNCTION_START).isVisible()) {
            return;
        }

        if (this.isReplay) {
            // Frame delta accumulates into replayCount, which wraps at 1000. render shows the
            // "Replay" label while the count is below REPLAY_ANIMATION, which makes the label
            // blink.
            this.replayCount += (int) delta;
            if (this.replayCount >= 1000) {
                this.replayCount = 0;
            }
            if (!board.isOver()) {
                // At speed 2 this runs 4 iterations per frame. Each consumes one step of recorded
                // actions and one board tick; the inner isOver check stops early if the board ends
                // mid-frame.
                for (int j = 0, repeat = (int) Math.pow(2, this.speed); j < repeat; j++) {
                    if (!board.isOver()) {
                        setReplayStep();
                        this.board.think(delta);
                    }
                }
            } else {
                // The restart button doubles as a flag, so the end-of-game buttons are set up only
                // once, not every frame after the board ends.
                if (!getMainPanel().getButtonByFunction(FUNCTION_RESTART).isVisible()) {
                    setAnalysisMode();
                }
            }
        } else {
            // While a simulation runs and the board isn't over, this method leaves the board alone
            // and only the simulation overlay is drawn.
            if (!this.simulate || board.isOver()) {
                if (!board.isOver()) {

                    if (this.programming.isVisible()) {
                    }

                    int repeat = (int) Math.pow(2, this.speed);
                    // A keyboard-controlled human player always runs one tick per frame, whatever
                    // the speed setting.
                    if (this.board.isHumanPlayer() && this.programming.isHumanPlayerAllowed()) {
                        repeat = 1;
                    }
                    for (int j = 0; j < repeat; j++) {
                        if (!board.isOver()) {
                            // Each tick first lets the AI or the human's program choose actions,
                            // then advances the board with them.
                            if (!this.board.isHumanPlayer()) {
                                playerUpdate(delta);
                            } else {
                                this.programming.doThink(delta);
                            }
                            this.board.think(delta);
                        }
                    }
                } else {
                    if (!getMainPanel().getButtonByFunction(FUNCTION_RESTART).isVisible()) {
                        setAnalysisMode();
                    }
                }
            }
        }
    }

    /**
     * End-of-game buttons: restart and next are always offered. Replay is offered only for
     * non-human boards, since actions reach the Replay only through the AI path in
     * setUpdatedValues.
     */
    private void setAnalysisMode() {
        getMainPanel().getButtonByFunction(FUNCTION_RESTART).setVisible(true);
        getMainPanel().getButtonByFunction(FUNCTION_REPLAY).setVisible(!this.board.isHumanPlayer());
        getMainPanel().getButtonByFunction(FUNCTION_NEXTSTART).setVisible(true);
        getMainPanel().getButtonByFunction(FUNCTION_PROGRAM).setVisible(false);
        getMainPanel().getButtonByFunction(FUNCTION_START).setVisible(false);
    }

    private void setReplayStep() {
        // The recorded game got no actions in its last step (its AI threw, was too slow or hit the
        // simulation's limit), so the replay ends there the same way.
        if (this.replayStep >= this.replay.getActions().size()) {
            this.board.setLose(this.replayReason);
            return;
        }
        // Recorded actions are stored flat, one per player per step, so replayStep advances by
        // maxPlayers per call. With two players, the step starting at index 6 gives action 6 to
        // player 0 and action 7 to player 1.
        for (int i = 0; i < this.maxPlayers; i++) {
            setUpdatedValuesWithAction(this.replay.getActions().get(this.replayStep), this.board.getPlayers().get(i));
            this.replayStep++;
        }
    }

    /**
     * Asks the AI updater for new actions and applies them. A human board is routed to its program
     * instead, so callers may use this for either kind of board.
     */
    public void playerUpdate(float delta) {
        if (this.board.isHumanPlayer()) {
            this.programming.doThink(delta);
            return;
        }

        IAIUpdate aiUpdate = getMainPanel().getAiUpdate();
        // While the updater still reports itself running, this frame applies no new actions and
        // the board keeps the players' current orders.
        if (!aiUpdate.isRunning()) {
            try {
                aiUpdate.update(this.board, getMainPanel().getPlayerWhite());
            } catch (Exception ex) {
                ex.printStackTrace();
                this.board.setLose(ex.getMessage());
                return;
            }

            if (this.board.getMission().isWithAvgTimer()) {
                // With integer division, an average of 12,500,000 gives 12, which is over 10 and
                // ends the mission. An average of 10,999,999 gives 10 and passes.
                if (aiUpdate.getAvgTime() / 1000000L > 10L) {
                    this.board.setLose("Update took too long.");
                    return;
                }
            }

            List<Player> update = aiUpdate.getUpdate();
            // A null update list applies nothing. Otherwise each returned Player's action is
            // applied in the order given.
            if (update != null) {
                for (Player player : update) {
                    setUpdatedValues(player);
                }
            }
        }
    }

    /**
     * The action is added to the replay before the id lookup, so it is recorded even when no board
     * player has that id; in that case nothing is applied.
     */
    private void setUpdatedValues(Player aiPlayer) {
        Action action = aiPlayer.getAction();
        this.replay.addAction(action);

        KitchenPlayer choosen = null;
        for (KitchenPlayer player : this.board.getPlayers()) {
            if (player.getId() == aiPlayer.getId()) {
                choosen = player;
                break;
            }
        }
        if (choosen == null) {
            return;
        }

        setUpdatedValuesWithAction(action, choosen);
    }

    /**
     * Turns one Action into player state; both live AI updates and replay playback go through
     * here, so both behave the same.
     */
    private void setUpdatedValuesWithAction(Action action, KitchenPlayer choosen) {
        // Spice, ingredient, dish and upgrade are copied onto the player for every order,
        // including MOVING, before the order-specific handling below runs; here, so that replay
        // playback copies them too.
        choosen.setSpice(action.getSpice());
        choosen.setIngredient(action.getIngredient());
        choosen.setDish(action.getDish());
        choosen.setUpgrade(action.getUpgrade());
        Order order = action.getOrder();
        // Any order other than MOVING zeroes the movement vector, so the player stops where it
        // stands.
        if (order != Order.MOVING) {
            choosen.setVector(Vector.ZERO);
            // A use action hands the decision to the board's setOrder and skips the order-specific
            // cases below.
            if (action.isUse()) {
                this.board.setOrder(choosen);
            } else {
                if (order == Order.PUT_DOWN || order == Order.TAKE_UP || order == Order.SERVE || order == Order.UPGRADE) {
                    choosen.setOrder(order);
                } else {
                    if (order == Order.DISH_WASHING || order == Order.DISH_TAKING) {
                        choosen.setOrder(order);
                        choosen.setDish(action.getDish());
                    } else if (order == Order.COLLECTING_INGREDIENTS) {
                        choosen.setOrder(order);
                        choosen.setIngredient(action.getIngredient());
                    } else if (order == Order.COLLECTING_SPICE) {
                        choosen.setOrder(order);
                        choosen.setSpice(action.getSpice());
                    } else {
                        // For any remaining order, the player takes the station with the action's
                        // cooking id, but only if no player occupies it. If the station is taken
                        // or no id matches, the player's order is left unchanged.
                        if (action.getCooking() != null) {
                            for (KitchenCooking cook : this.board.getCookings()) {
                                if (cook.getId() == action.getCooking().getId()) {
                                    if (cook.getPlayer() == null) {
                                        cook.takeCooking(choosen);
                                        break;
                                    }
                                }
                            }
                        } else {
                            // A remaining order with no cooking target becomes NOTHING.
                            choosen.setOrder(Order.NOTHING);
                        }
                    }
                }
            }
        } else {
            // A movement action sets both the direction and the MOVING order from the action's
            // vector.
            choosen.setVector(action.getMovement());
            choosen.setOrder(Order.MOVING);
        }
    }

    /**
     * Draw order sets layering: board and overlays first, then the editor, then the main panel's
     * buttons on top of both.
     */
    @Override
    public void render() {
        renderBackground();

        if (this.state == 10) {
            renderMenu();
        }

        //render Programming
        if (this.programming.isVisible()) {
            this.programming.render();
        }

        //render Menu
        for (ApoButton button : getMainPanel().getButtons()) {
            button.render(getMainPanel(), 0, 0);
        }
    }

    @Override
    public void renderMenu() {
        //render model Menu
        for (ApoButton button : getModelButtons()) {
            button.render(getMainPanel(), 0, 0);
        }
    }

    /**
     * Opens the sprite batch in each branch; the single end() at the bottom closes it for both the
     * simulation view and the normal view.
     */
    private void renderBackground() {
        if (this.simulate && !board.isOver()) {
            this.board.renderSimulate(getMainPanel());
            renderBackgroundBack();
            getMainPanel().spriteBatch.begin();
            String value = "Simulation runs ...";
            getMainPanel().drawString(value, 747.5f, 155f, Constants.COLOR_BLACK, AssetLoader.font25, DrawString.MIDDLE, false, false);
            // Mission time is in milliseconds and is truncated to whole seconds for display, so
            // 12,345 becomes "Time: 12 sec".
            value = "Time: " + ((int)(this.board.getMission().getCurrentTime() / 1000f)) + " sec";
            getMainPanel().drawString(value, 747.5f, 250f, Constants.COLOR_BLACK, AssetLoader.font25, DrawString.MIDDLE, false, false);
            value = "Points: " + this.board.getMission().getCurrentPoints();
            getMainPanel().drawString(value, 747.5f, 300f, Constants.COLOR_BLACK, AssetLoader.font25, DrawString.MIDDLE, false, false);
            value = "Meals: " + this.board.getMission().getCurrentMeals();
            getMainPanel().drawString(value, 747.5f, 350f, Constants.COLOR_BLACK, AssetLoader.font25, DrawString.MIDDLE, false, false);
        } else {
            this.board.render(getMainPanel());

            // Text x 747.5 is the horizontal center of the 800-wide overlay drawn from x 347.5
            // (347.5 + 400).
            if (this.board.isOver()) {
                renderBackgroundBack();
                getMainPanel().spriteBatch.begin();

                getMainPanel().spriteBatch.draw(AssetLoader.chef, 497.5f - AssetLoader.chef.getRegionWidth(), 400f - (AssetLoader.chef.getRegionHeight() / 2f));
                // The negative width mirrors the second chef horizontally. Its x is shifted right
                // by one sprite width so that the flipped image lands to the right of the overlay.
                getMainPanel().spriteBatch.draw(AssetLoader.chef, 997.5f + AssetLoader.chef.getRegionWidth(), 400f - (AssetLoader.chef.getRegionHeight() / 2f), -AssetLoader.chef.getRegionWidth(), AssetLoader.chef.getRegionHeight());

                String value = "Mission is over";
                getMainPanel().drawString(value, 747.5f, 155f, Constants.COLOR_BLACK, AssetLoader.font30, DrawString.MIDDLE, false, false);
                value = "Your mission was";
                getMainPanel().drawString(value, 747.5f, 230f, Constants.COLOR_BLACK, AssetLoader.font25, DrawString.MIDDLE, false, false);

                value = this.mission.getMission();
                getMainPanel().drawString(value, 747.5f, 280f, Constants.COLOR_BLACK, AssetLoader.font15, DrawString.MIDDLE, false, false);

                float[] color = this.mission.won() ? Constants.COLOR_BLACK : Constants.COLOR_RED;
                String won = this.mission.won() ? "reached" : "missed";
                value = "You " + won + " the goal";
                getMainPanel().drawString(value, 747.5f, 350f, color, AssetLoader.font25, DrawString.MIDDLE, false, false);
                value = "after " + (int) (this.mission.getCurrentTime() / 1000f) + " seconds";
                getMainPanel().drawString(value, 747.5f, 400f, Constants.COLOR_BLACK, AssetLoader.font25, DrawString.MIDDLE, false, false);
                value = "and with " + this.mission.getCurrentPoints() + " points";
                getMainPanel().drawString(value, 747.5f, 450f, Constants.COLOR_BLACK, AssetLoader.font25, DrawString.MIDDLE, false, false);
                if (!this.mission.won() && this.board.getReason() != null) {
                    value = "Reason: " + this.board.getReason();
                    getMainPanel().drawString(value, 547.5f, 530f, Constants.COLOR_BLACK, AssetLoader.font25, DrawString.BEGIN, false, false);
                }

                // The batch is closed here because the ShapeRenderer panel below needs it ended,
                // and it is reopened afterwards for the speed text.
                getMainPanel().spriteBatch.end();
            }

            Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);
            getMainPanel().getRenderer().begin(ShapeRenderer.ShapeType.Filled);
            // Blending is enabled around the shape so the 0.6 alpha makes the speed panel
            // translucent.
            getMainPanel().getRenderer().setColor(Constants.COLOR_BLACK[0], Constants.COLOR_BLACK[1], Constants.COLOR_BLACK[2], 0.6f);
            getMainPanel().getRenderer().roundedRect(1021.25f, 735f, 200, 65, 15);
            getMainPanel().getRenderer().end();
            Gdx.graphics.getGL20().glDisable(GL20.GL_BLEND);

            getMainPanel().spriteBatch.begin();
            String value = "Speed";
            // Each label is drawn twice, in black and then in white offset by one pixel, which
            // gives the white text a drop shadow.
            getMainPanel().drawString(value, 1120.25f, 739f, Constants.COLOR_BLACK, AssetLoader.font15, DrawString.MIDDLE, false, false);
            getMainPanel().drawString(value, 1121.25f, 740f, Constants.COLOR_WHITE, AssetLoader.font15, DrawString.MIDDLE, false, false);
            // Shows the same 2^speed factor doThink uses as the tick count per frame, e.g. speed 3
            // shows "8x".
            value = (int) Math.pow(2, this.speed) + "x";
            getMainPanel().drawString(value, 1120.25f, 759f, Constants.COLOR_BLACK, AssetLoader.font25, DrawString.MIDDLE, false, false);
            getMainPanel().drawString(value, 1121.25f, 760f, Constants.COLOR_WHITE, AssetLoader.font25, DrawString.MIDDLE, false, false);

            if (this.isReplay) {
                // The "Replay" label shows only during the first part of each 1000-unit
                // replayCount cycle and disappears once the board is over.
                if (this.replayCount < Constants.REPLAY_ANIMATION && !this.board.isOver()) {
                    value = "Replay";
                    getMainPanel().drawString(value, 747.5f, 20f, Constants.COLOR_BLACK, AssetLoader.font25, DrawString.MIDDLE, false, false);
                    getMainPanel().drawString(value, 748.5f, 21f, Constants.COLOR_WHITE, AssetLoader.font25, DrawString.MIDDLE, false, false);

                }
            }
        }
        getMainPanel().spriteBatch.end();
    }

    /**
     * Draws the translucent white 800x500 panel behind the overlay texts. Blending is toggled
     * around it so the 0.7 alpha takes effect.
     */
    private void renderBackgroundBack() {
        Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);
        getMainPanel().getRenderer().begin(ShapeRenderer.ShapeType.Filled);
        getMainPanel().getRenderer().setColor(Constants.COLOR_WHITE[0], Constants.COLOR_WHITE[1], Constants.COLOR_WHITE[2], 0.7f);
        getMainPanel().getRenderer().roundedRect(347.5f, 100, 800, 500, 15);
        getMainPanel().getRenderer().end();
        Gdx.graphics.getGL20().glDisable(GL20.GL_BLEND);
    }
}
