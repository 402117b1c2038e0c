/*
 * Saves and restores the players' programmed command lines through libGDX Preferences by
 * flattening each player's list of ProgrammingSaveHelper objects into numbered keys. writeLevel
 * reads the lists from the game's Programming, writes a count followed by one entry per line,
 * showable and result, and then flushes. readLevel reads the same keys back, rebuilds the lists
 * and hands them to Programming.restoreProgramming. Both methods must build keys the same way, so
 * a change to one key format needs the same change in the other method.
 */
package com.dalredor.kitchenchef.backend;

import com.dalredor.kitchenchef.Constants;
import com.dalredor.kitchenchef.game.MainPanel;
import com.dalredor.kitchenchef.manual.Commands;
import com.dalredor.kitchenchef.manual.Programming;
import com.dalredor.kitchenchef.manual.ProgrammingSaveHelper;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.List;

public abstract class GameProperties {
    private final String PLAYERS = "players";
    private final String COMMAND = "command";
    private final String LINES = "lines";
    private final String SHOWABLES = "showables";
    private final String CHOSE_RESULT = "choseResult";
    private final String CHOSE_POSITION = "chosePosition";
    private final String RESULT = "result";
    private final String RESULT_SIZE = "resultSize";

    private final MainPanel mainPanel;
    private Preferences pref;

    public GameProperties(MainPanel mainPanel) {

        this.mainPanel = mainPanel;
        this.pref = this.getPreferences();
    }

    public MainPanel getMainPanel() {
        return this.mainPanel;
    }

    public Preferences getPref() {
        return this.pref;
    }

    /**
     * This is called from the constructor, so an override must not depend on its subclass's own
     * fields, which are still unset at that point.
     */
    public abstract Preferences getPreferences();

    public void writeLevel() {
        Programming programming = this.getMainPanel().getGame().getProgramming();
        // Exactly MAX_PLAYERS lists are always written, so getSaveHelper must return at least that
        // many, or get(player) throws.
        int players = Constants.MAX_PLAYERS;
        this.getPref().putInteger(this.PLAYERS, players);
        List<List<ProgrammingSaveHelper>> allHelper = programming.getSaveHelper();
        for (int player = 0; player < players; player++) {
            List<ProgrammingSaveHelper> list = allHelper.get(player);
            this.getPref().putInteger(player + this.LINES, list.size());
            for (int line = 0; line < list.size(); line++) {
                ProgrammingSaveHelper helper = list.get(line);
                this.getPref().putString(player + this.COMMAND + line, helper.getCommand().toString());
                this.getPref().putInteger(player + this.SHOWABLES + line, helper.getSize());
                // choseResults, chosePositions and results are parallel lists indexed by showable,
                // and each needs at least getSize entries.
                for (int showable = 0; showable < helper.getSize(); showable++) {
                    this.getPref().putString(player + this.COMMAND + line + this.CHOSE_RESULT + showable, helper.getChoseResults().get(showable));
                    this.getPref().putInteger(player + this.COMMAND + line + this.CHOSE_POSITION + showable, helper.getChosePositions().get(showable));
                    String[] results = helper.getResults().get(showable);
                    // The array length is stored first so that readLevel knows how many result
                    // strings to fetch.
                    this.getPref().putInteger(player + this.COMMAND + line + this.RESULT + showable, results.length);
                    for (int resultPosition = 0; resultPosition < results.length; resultPosition++) {
                        this.getPref().putString(player + this.COMMAND + line + this.CHOSE_RESULT + showable + this.RESULT_SIZE + resultPosition, results[resultPosition]);
                    }
                }
            }
        }
        // flush commits the puts to storage; without it they may remain only in memory.
        this.getPref().flush();
    }

    public void readLevel() {
        // A missing player count falls back to MAX_PLAYERS and missing line counts default to 0,
        // so an empty store yields MAX_PLAYERS empty lists.
        int players = this.getPref().getInteger(this.PLAYERS, Constants.MAX_PLAYERS);
        List<List<ProgrammingSaveHelper>> allHelper = new ArrayList<>();
        for (int player = 0; player < players; player++) {
            List<ProgrammingSaveHelper> list = new ArrayList<>();
            int lines = this.getPref().getInteger(player + this.LINES, 0);
            for (int line = 0; line < lines; line++) {
                String stringCommand = this.getPref().getString(player + this.COMMAND + line, "");
                Commands command = null;
                // Compares the stored text with each Commands constant's toString; if several
                // constants print the same, the last one wins.
                for (Commands com : Commands.values()) {
                    if (com.toString().equals(stringCommand)) {
                        command = com;
                    }
                }
                // An unknown command ends this player's list at that line: the lines after it are
                // dropped, but the earlier lines and the other players are kept.
                if (command == null) { //the command seems to be wrong
                    break;
                }
                ProgrammingSaveHelper programmingSaveHelper = new ProgrammingSaveHelper(command);
                int showables = this.getPref().getInteger(player + this.SHOWABLES + line, 0);
                for (int showable = 0; showable < showables; showable++) {
                    String choseResult = this.getPref().getString(player + this.COMMAND + line + this.CHOSE_RESULT + showable, "");
                    programmingSaveHelper.getChoseResults().add(choseResult);
                    int chosePosition = this.getPref().getInteger(player + this.COMMAND + line + this.CHOSE_POSITION + showable, 0);
                    programmingSaveHelper.getChosePositions().add(chosePosition);
                    int size = this.getPref().getInteger(player + this.COMMAND + line + this.RESULT + showable, 0);
                    // A missing size reads as 0, which gives an empty array rather than null.
                    String[] results = new String[size];
                    for (int resultsPos = 0; resultsPos < results.length; resultsPos++) {
                        String result = this.getPref().getString(player + this.COMMAND + line + this.CHOSE_RESULT + showable + this.RESULT_SIZE + resultsPos, "");
                        results[resultsPos] = result;
                    }
                    programmingSaveHelper.getResults().add(results);
                }
                list.add(programmingSaveHelper);
            }
            allHelper.add(list);
        }
        Programming programming = this.getMainPanel().getGame().getProgramming();
        programming.restoreProgramming(allHelper);
    }
}
