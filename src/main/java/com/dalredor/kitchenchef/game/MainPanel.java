/*
 * Acts as the top-level screen, swapping between a menu model and a game model through
 * changeModel. That method disposes the old model, hides all buttons, lets the new model show its
 * own and then runs its init. The panel also keeps the list of selectable AIs (three built-ins
 * plus any supplied by the class loader), the white and black selections, a clipboard for one
 * player's programming, and the properties store. Constructor order matters: buttons and AIs exist
 * before the game, the game exists before properties load, and the menu is shown last. think
 * advances the current model and a blink timer that render uses to flash a new-version notice.
 */
package com.dalredor.kitchenchef.game;

import com.dalredor.kitchenchef.Constants;
import com.dalredor.kitchenchef.IAIUpdate;
import com.dalredor.kitchenchef.IClassLoader;
import com.dalredor.kitchenchef.ISimulate;
import com.dalredor.kitchenchef.ai.KitchenPlayerAI;
import com.dalredor.kitchenchef.ai.ais.Amateur;
import com.dalredor.kitchenchef.ai.ais.Chef;
import com.dalredor.kitchenchef.ai.ais.You;
import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.DrawString;
import com.dalredor.kitchenchef.backend.GameProperties;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.backend.ScreenModel;
import com.dalredor.kitchenchef.backend.io.IOOnlineLibgdx;
import com.dalredor.kitchenchef.entity.ApoButton;
import com.dalredor.kitchenchef.game.enums.KitchenColor;
import com.dalredor.kitchenchef.game.game.KitchenGame;
import com.dalredor.kitchenchef.game.game.level.KitchenLevel;
import com.dalredor.kitchenchef.game.game.mission.KitchenMission;
import com.dalredor.kitchenchef.game.menu.KitchenMenu;
import com.dalredor.kitchenchef.manual.Programming;
import com.dalredor.kitchenchef.manual.ProgrammingSaveHelper;
import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;

public class MainPanel extends GameScreen {

    /**
     * Milliseconds per blink phase; the version notice shows during every other phase.
     */
    private final static int BLINK_TIME = 750;
    private IOOnlineLibgdx online;
    /**
     * IS THE GAME PART
     */
    private KitchenGame game;
    /**
     * IS THE MENU PART
     */
    private KitchenMenu menu;

    private final GameProperties gameProperties;
    private final IClassLoader classLoader;
    /**
     * Current selections from ais. Each AIHelp index equals its position in that list, which
     * left/right stepping relies on.
     */
    private AIHelp playerWhite;
    private AIHelp playerBlack;
    private List<AIHelp> ais;
    private final IAIUpdate aiUpdate;
    private final ISimulate simulate;
    /**
     * Stays null until the first copy, so paste does nothing before that; pasting does not clear
     * it.
     */
    private List<ProgrammingSaveHelper> copyProgramming;
    /**
     * Starts true, so the new-version notice stays hidden until setLastestVersion(false) is
     * called.
     */
    private boolean lastestVersion = true;
    private int blinkTime = 0;
    private boolean blink = false;

    public MainPanel(IClassLoader classLoader, IAIUpdate aiUpdate, ISimulate simulate) {
        super();
        // Buttons are created only when GameScreen's list is absent or empty.
        if (this.getButtons() == null || this.getButtons().isEmpty() == true) {
            ButtonProvider button = new ButtonProvider(this);
            button.init();
        }
        // Seeds the three built-in AIs so that indices 0 and 1 exist: white starts on You and
        // black on Amateur.
        if (ais == null) {
            this.ais = new ArrayList<>();
            this.resetAIs();
            this.playerWhite = this.ais.get(0);
            this.playerBlack = this.ais.get(1);
        }

        // classLoader must be set before loadPlayers, which calls it.
        this.classLoader = classLoader;
        this.loadPlayers();
        this.aiUpdate = aiUpdate;
        this.simulate = simulate;

        if (this.game == null) {
            this.game = new KitchenGame(this);
        }
        if (this.menu == null) {
            this.menu = new KitchenMenu(this);
            this.menu.init();
        }
        this.menu.changeMission(0);

        // The game becomes the current model once, so its init runs before the properties are
        // read. changeToMenu then disposes it and switches to the menu.
        this.changeToGame(false);

        // Created only after the game exists, because loadProperties clears the game's programming
        // when reading fails.
        this.gameProperties = new KitchenProperties(this);
        this.loadProperties();
        this.changeToMenu();

        // In headless runs online stays null, so getOnline returns null there.
        if (this.online == null && !GameScreen.headless) {
            this.online = new IOOnlineLibgdx(this);
            this.online.checkVersion();
        }
    }

    /**
     * When the class loader returns at least one AI, the list is rebuilt as the three built-ins
     * followed by the loaded ones, numbered by position, and white selects the first loaded one.
     * For example, two loaded AIs get indices 3 and 4, and white becomes index 3. A null or empty
     * result leaves the defaults untouched.
     */
    private void loadPlayers() {
        List<KitchenPlayerAI> aisLoading = this.classLoader.loadPlayers();
        if (aisLoading != null && !aisLoading.isEmpty()) {

            this.resetAIs();
            int defaultSize = this.ais.size();
            for (KitchenPlayerAI ai: aisLoading) {
                this.ais.add(new AIHelp(ai, this.ais.size()));
            }
            this.playerWhite = this.ais.get(defaultSize);
        }
    }

    public ISimulate getSimulate() {
        return this.simulate;
    }

    public IAIUpdate getAiUpdate() {
        return aiUpdate;
    }

    public void changeMission(KitchenMission mission) {
        this.game.setMission(mission);
    }

    public void changeLevel(KitchenLevel level) {
        this.game.setLevel(level);
    }

    public void changeMaxPlayers(int maxPlayers) {
        this.game.setMaxPlayers(maxPlayers);
    }

    public int getMaxPlayer() {
        return this.game.getMaxPlayers();
    }

    private void resetAIs() {
        this.ais.clear();
        this.ais.add(new AIHelp(new You(), 0));
        this.ais.add(new AIHelp(new Amateur(), 1));
        this.ais.add(new AIHelp(new Chef(), 2));
    }

    /**
     * Compares each AI name with all whitespace removed, so "My Bot" matches "MyBot". The loop
     * does not stop early, so the last match wins, and no match leaves white unchanged.
     */
    public void changeAI(String name) {
        for (AIHelp ai: this.ais) {
            if (ai.getAi().getName().trim().replaceAll("\\s+","").equals(name)) {
                this.playerWhite = ai;
            }
        }
    }

    public boolean isLastestVersion() {
        return lastestVersion;
    }

    public void setLastestVersion(boolean lastestVersion) {
        this.lastestVersion = lastestVersion;
    }

    /**
     * WHITE steps the white selection; any other colour steps black.
     */
    public void changeAI(KitchenColor player, int add) {
        if (player == KitchenColor.WHITE) {
            int newIndex = this.getIndexForPlayer(this.playerWhite.getIndex(), add);
            this.playerWhite = this.ais.get(newIndex);
        } else {
            int newIndex = this.getIndexForPlayer(this.playerBlack.getIndex(), add);
            this.playerBlack = this.ais.get(newIndex);
        }
    }

    /**
     * Wraps by one step: from index 0 with add -1 the result is size - 1, and from the last index
     * with add 1 it is 0. Any overshoot past the end goes to 0 rather than wrapping by remainder.
     */
    private int getIndexForPlayer(int index, int add) {
        int newIndex = index + add;
        if (newIndex < 0) {
            newIndex = this.ais.size() - 1;
        }
        if (newIndex >= this.ais.size()) {
            newIndex = 0;
        }
        return newIndex;
    }

    public List<AIHelp> getAis() {
        return this.ais;
    }

    public KitchenPlayerAI getPlayerWhite() {
        return this.playerWhite.getAi();
    }

    public IOOnlineLibgdx getOnline() {
        return this.online;
    }

    /**
     * Any exception while reading is swallowed and clears the game's programming instead, so the
     * game must already exist.
     */
    public void loadProperties() {
        try {
            this.gameProperties.readLevel();
        } catch (Exception ex) {
            this.game.getProgramming().clearProgramming();
        }
    }

    public GameProperties getGameProperties() {
        return this.gameProperties;
    }

    /**
     * Headless runs never write properties.
     */
    public void saveProperties() {
        if (!GameScreen.headless) {
            this.gameProperties.writeLevel();
        }
    }

    /**
     * Stores the current player's programming as save helpers. Paste restores them to whichever
     * player is current at that time, so a program can be copied between players.
     */
    public void copyProgrammingForPlayer() {
        Programming programming = this.getGame().getProgramming();
        this.copyProgramming = programming.getSaveHelper(programming.getCurrentPlayer());
    }

    public void pasteProgrammingForPlayer() {
        if (this.copyProgramming == null) {
            return;
        }
        Programming programming = this.getGame().getProgramming();
        programming.restoreProgrammingForPlayer(this.copyProgramming, programming.getCurrentPlayer());
    }

    public void deleteProgrammingForPlayer() {
        Programming programming = this.getGame().getProgramming();
        programming.deleteProgrammingForPlayer(programming.getCurrentPlayer());
    }

    /**
     * Plain start: no replay, and the old seed is not reused.
     */
    public final void changeToGame(boolean simulate) {
        this.changeToGame(simulate, false, false);
    }

    /**
     * Sets the given seed and turns off old-seed reuse before changeModel, so the game's init
     * already sees them. The human flag and the simulate flag are set after init; the human flag
     * is true only when white is the You entry at index 0. With simulate, the ISimulate is reset
     * and then handed the game.
     */
    public final void changeToGame(boolean simulate, boolean replay, int seed) {
        // A simulation still running from the last start would go on driving the new board.
        this.simulate.reset();
        this.game.setReplayPlaying(replay);
        this.game.setSeed(seed);
        this.game.setUseOldSeed(false);
        this.changeModel(this.game);
        this.game.setHumanPlayer(this.playerWhite == this.ais.get(0));
        this.game.setSimulate(simulate);
        if (simulate == true) {
            this.simulate.reset();
            this.simulate.simulate(this.game);
        }
    }

    /**
     * Like the seed overload, except the seed is left unchanged and withOldSeed decides whether
     * the previous one is reused.
     */
    public final void changeToGame(boolean simulate, boolean replay, boolean withOldSeed) {
        // A simulation still running from the last start would go on driving the new board.
        this.simulate.reset();
        this.game.setReplayPlaying(replay);
        this.game.setUseOldSeed(withOldSeed);
        this.changeModel(this.game);
        this.game.setHumanPlayer(this.playerWhite == this.ais.get(0));
        this.game.setSimulate(simulate);
        if (simulate == true) {
            this.simulate.reset();
            this.simulate.simulate(this.game);
        }
    }

    public KitchenMenu getMenu() {
        return menu;
    }

    public final void changeToMenu() {
        this.changeModel(this.menu);
    }

    public KitchenGame getGame() {
        return game;
    }

    public final void quitGame() {
        this.saveProperties();
        Gdx.app.exit();
    }

    public void setSeed(int seed) {
        this.game.setSeed(seed);
    }

    /**
     * Disposes the outgoing model, then hides every button before the new model re-shows the ones
     * it needs; init comes last.
     */
    private void changeModel(ScreenModel model) {
        if (this.model != null) {
            this.model.dispose();
        }
        this.model = model;
        this.setButtonsInvisible();
        this.model.setNeededButtonsVisible();
        this.model.init();
    }

    public final void setButtonsInvisible() {
        for ( int i = 0; i < this.getButtons().size(); i++ ) {
            this.getButtons().get(i).setVisible(false);
        }
    }

    @Override
    public void think(float delta) {
        super.think(delta);
        if (this.model != null) {
            this.model.think(delta);
        }
        // delta is in seconds, and the compound assignment truncates to int each frame, so a delta
        // of 0.0166 adds 16. Subtracting BLINK_TIME rather than zeroing keeps the remainder, so
        // phases stay close to 750 ms.
        this.blinkTime += delta * 1000;
        if (this.blinkTime > MainPanel.BLINK_TIME) {
            this.blinkTime -= MainPanel.BLINK_TIME;
            this.blink = !this.blink;
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // In headless runs the base render still happens, but nothing here is drawn.
        if (GameScreen.headless) {
            return;
        }

        if (this.model != null) {
            this.model.render();
            this.model.drawOverlay();
        }
        this.spriteBatch.begin();
        // Each string is drawn twice, in black offset by one pixel and then in white on top,
        // giving a shadowed label.
        this.drawString("Version 0.3.3", 748.5f, 781.0f, Constants.COLOR_BLACK, AssetLoader.font15, DrawString.MIDDLE, false, false);
        this.drawString("Version " + "0.3.3", 747.5f, 780.0f, Constants.COLOR_WHITE, AssetLoader.font15, DrawString.MIDDLE, false, false);

        // Shown only while lastestVersion is false and during every other blink phase, so the
        // notice flashes.
        if (!this.lastestVersion && this.blink) {
            String value = "New version available!";
            this.drawString(value, 649.5f, 778.0f, Constants.COLOR_BLACK, AssetLoader.font20, DrawString.END, false, false);
            this.drawString(value, 647.5f, 777.0f, Constants.COLOR_WHITE, AssetLoader.font20, DrawString.END, false, false);
        }

        // The window title is refreshed every frame with the current frame rate.
        Gdx.graphics.setTitle("=== KitchenChef (Version " + "0.3.3" + ") === fps: " + Gdx.graphics.getFramesPerSecond());
        this.spriteBatch.end();
    }

}
