/*
 * The start menu. It keeps one list of the three levels and one of the eight missions with the
 * chosen index of each, and always pushes the chosen mission, linked to the chosen level, to the
 * game, whatever order mission and level are set in. The arrow buttons step the white AI, the
 * mission, the level and the player count (1 to Constants.MAX_PLAYERS), each wrapping around;
 * Start and Simulate begin the game and X quits. render draws the rows between the arrows and the
 * panel's buttons.
 */
package com.dalredor.kitchenchef.game.menu;

import com.dalredor.kitchenchef.Constants;
import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.DrawString;
import com.dalredor.kitchenchef.entity.ApoButton;
import com.dalredor.kitchenchef.game.KitchenModel;
import com.dalredor.kitchenchef.game.MainPanel;
import com.dalredor.kitchenchef.game.enums.KitchenColor;
import com.dalredor.kitchenchef.game.game.level.KitchenLevel;
import com.dalredor.kitchenchef.game.game.level.KitchenLevelCafe;
import com.dalredor.kitchenchef.game.game.level.KitchenLevelChristmas;
import com.dalredor.kitchenchef.game.game.level.KitchenLevelOriginal;
import com.dalredor.kitchenchef.game.game.mission.ChristmasMission;
import com.dalredor.kitchenchef.game.game.mission.CompetitionMission;
import com.dalredor.kitchenchef.game.game.mission.FirstTournamentMission;
import com.dalredor.kitchenchef.game.game.mission.FiveTournamentMission;
import com.dalredor.kitchenchef.game.game.mission.ImpatientMission;
import com.dalredor.kitchenchef.game.game.mission.KitchenMission;
import com.dalredor.kitchenchef.game.game.mission.MealsMission;
import com.dalredor.kitchenchef.game.game.mission.PointMission;
import com.dalredor.kitchenchef.game.game.mission.TimeMission;

import java.util.ArrayList;
import java.util.List;

public class KitchenMenu extends KitchenModel {

    /**
     * The panel buttons this menu shows, indices 0 to 10 of the panel's list.
     */
    private static final String[] FUNCTIONS = {"menu_start", "menu_simulate", "main_exit",
        "menu_ai_left", "menu_ai_right", "menu_mission_left", "menu_mission_right",
        "menu_level_left", "menu_level_right", "menu_players_left", "menu_players_right"};

    private List<KitchenLevel> levels;
    private List<KitchenMission> missions;
    private int curLevelIndex = 0;
    private int curMissionIndex = 0;

    public KitchenMenu(MainPanel mainPanel) {
        super(mainPanel);
    }

    /**
     * Builds the lists only once, so returning to the menu keeps the choices.
     */
    @Override
    public void init() {
        if (this.levels == null) {
            this.levels = new ArrayList<>();
            this.levels.add(new KitchenLevelOriginal());
            this.levels.add(new KitchenLevelCafe());
            this.levels.add(new KitchenLevelChristmas());
            KitchenLevel level = this.levels.get(this.curLevelIndex);
            this.missions = new ArrayList<>();
            this.missions.add(new CompetitionMission(level));
            this.missions.add(new ChristmasMission(level));
            this.missions.add(new ImpatientMission(level));
            this.missions.add(new PointMission(level));
            this.missions.add(new MealsMission(level));
            this.missions.add(new TimeMission(level));
            this.missions.add(new FirstTournamentMission(level));
            this.missions.add(new FiveTournamentMission(level));
        }
    }

    public KitchenMission getCurrentMission() {
        return this.missions.get(this.curMissionIndex);
    }

    public KitchenLevel getCurrentLevel() {
        return this.levels.get(this.curLevelIndex);
    }

    /**
     * Steps the mission by add with wrap-around; 0 pushes the current choice again.
     */
    public void changeMission(int add) {
        this.curMissionIndex = this.wrap(this.curMissionIndex + add, this.missions.size());
        this.applyChoice();
    }

    /**
     * Selects the mission with this simulation name; an unknown name changes nothing.
     */
    public void changeMission(String name) {
        for (int i = 0; i < this.missions.size(); i++) {
            if (this.missions.get(i).getSimulationName().equals(name)) {
                this.curMissionIndex = i;
                this.applyChoice();
                return;
            }
        }
    }

    /**
     * Selects the level with this simulation name; an unknown name changes nothing.
     */
    public void changeLevel(String name) {
        for (int i = 0; i < this.levels.size(); i++) {
            if (this.levels.get(i).getSimulationName().equals(name)) {
                this.curLevelIndex = i;
                this.applyChoice();
                return;
            }
        }
    }

    private void changeLevel(int add) {
        this.curLevelIndex = this.wrap(this.curLevelIndex + add, this.levels.size());
        this.applyChoice();
    }

    private void changePlayers(int add) {
        this.getMainPanel().changeMaxPlayers(this.wrap(this.getMainPanel().getMaxPlayer() - 1 + add, Constants.MAX_PLAYERS) + 1);
    }

    /**
     * Links the chosen mission to the chosen level and hands both to the game.
     */
    private void applyChoice() {
        KitchenMission mission = this.getCurrentMission();
        KitchenLevel level = this.getCurrentLevel();
        mission.setLevel(level);
        this.getMainPanel().changeMission(mission);
        this.getMainPanel().changeLevel(level);
    }

    private int wrap(int index, int size) {
        if (index < 0) {
            return size - 1;
        }
        if (index >= size) {
            return 0;
        }
        return index;
    }

    @Override
    protected void doThink(float delta) {
    }

    @Override
    public void setNeededButtonsVisible() {
        super.setNeededButtonsVisible();
        for (String function : KitchenMenu.FUNCTIONS) {
            this.getMainPanel().getButtonByFunction(function).setVisible(true);
        }
        if (Constants.IS_HTML) {
            this.getMainPanel().getButtonByFunction(FUNCTION_EXIT).setVisible(false);
        }
    }

    @Override
    public void mouseButtonFunction(String function) {
        super.mouseButtonFunction(function);
        switch (function) {
            case "menu_start" -> this.getMainPanel().changeToGame(false);
            case "menu_simulate" -> this.getMainPanel().changeToGame(true);
            case FUNCTION_EXIT -> this.getMainPanel().quitGame();
            case "menu_ai_left" -> this.getMainPanel().changeAI(KitchenColor.WHITE, -1);
            case "menu_ai_right" -> this.getMainPanel().changeAI(KitchenColor.WHITE, 1);
            case "menu_mission_left" -> this.changeMission(-1);
            case "menu_mission_right" -> this.changeMission(1);
            case "menu_level_left" -> this.changeLevel(-1);
            case "menu_level_right" -> this.changeLevel(1);
            case "menu_players_left" -> this.changePlayers(-1);
            case "menu_players_right" -> this.changePlayers(1);
            default -> { }
        }
    }

    @Override
    public void render() {
        this.renderBackground(397.5f, 110f, 700f, 465f, 1f);

        this.getMainPanel().spriteBatch.begin();
        this.getMainPanel().drawString("KitchenChef", 748.5f, 31f, Constants.COLOR_BLACK, AssetLoader.font30, DrawString.MIDDLE, false, false);
        this.getMainPanel().drawString("KitchenChef", 747.5f, 30f, Constants.COLOR_WHITE, AssetLoader.font30, DrawString.MIDDLE, false, false);

        this.renderRow("AI", this.getMainPanel().getPlayerWhite().getName(), 180);
        this.renderRow("Mission", this.getCurrentMission().getMissionShort(), 280);
        this.getMainPanel().drawString(this.getCurrentMission().getMission(), 747.5f, 340f, Constants.COLOR_BLACK, AssetLoader.font15, DrawString.MIDDLE, false, false);
        this.renderRow("Level", this.getCurrentLevel().getLevelName(), 410);
        this.renderRow("Players", String.valueOf(this.getMainPanel().getMaxPlayer()), 510);
        this.getMainPanel().spriteBatch.end();

        for (ApoButton button : this.getMainPanel().getButtons()) {
            button.render(this.getMainPanel(), 0, 0);
        }
    }

    /**
     * The row's label above the arrows, its value centred between them.
     */
    private void renderRow(String label, String value, float y) {
        this.getMainPanel().drawString(label, 747.5f, y - 25f, Constants.COLOR_GRAY, AssetLoader.font20, DrawString.MIDDLE, false, false);
        this.getMainPanel().drawString(value, 747.5f, y + 20f - Math.abs(AssetLoader.font25.getCapHeight()) / 2f, Constants.COLOR_BLACK, AssetLoader.font25, DrawString.MIDDLE, false, false);
    }
}
