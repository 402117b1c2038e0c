/*
 * The saved state of one command: its kind plus three parallel lists with one entry per Showable,
 * the chosen text, the chosen position and the list of results. GameProperties fills the lists
 * directly when reading, so the size is always taken from the lists.
 */
package com.dalredor.kitchenchef.manual;

import java.util.ArrayList;
import java.util.List;

public class ProgrammingSaveHelper {

    private final Commands command;
    private final List<String> choseResults;
    private final List<Integer> chosePositions;
    private final List<String[]> results;

    public ProgrammingSaveHelper(Commands command) {
        this.command = command;
        this.choseResults = new ArrayList<>();
        this.chosePositions = new ArrayList<>();
        this.results = new ArrayList<>();
    }

    public void clear() {
        this.choseResults.clear();
        this.chosePositions.clear();
        this.results.clear();
    }

    /**
     * Appends the Showable's choice, position and results at the next index.
     */
    public void save(Showable showable) {
        this.choseResults.add(showable.getChoseResult());
        this.chosePositions.add(showable.getChosePosition());
        this.results.add(showable.getResults());
    }

    /**
     * Writes the entry at index back into the Showable, results included.
     */
    public void restore(Showable showable, int index) {
        showable.setChoseResult(this.choseResults.get(index));
        showable.setChosePosition(this.chosePositions.get(index));
        showable.setResults(this.results.get(index));
    }

    public int getSize() {
        return this.choseResults.size();
    }

    public Commands getCommand() {
        return this.command;
    }

    public List<String> getChoseResults() {
        return this.choseResults;
    }

    public List<Integer> getChosePositions() {
        return this.chosePositions;
    }

    public List<String[]> getResults() {
        return this.results;
    }
}
