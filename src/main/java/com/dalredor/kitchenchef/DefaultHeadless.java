/*
 * Headless runner that does nothing: runSimulation returns at once, isRunning is always false and
 * getStatistic returns null.
 */
package com.dalredor.kitchenchef;

import com.dalredor.kitchenchef.game.MainPanel;
import com.dalredor.kitchenchef.simulation.SimulationStatistic;

public class DefaultHeadless implements IHeadless {

    @Override
    public void runSimulation(MainPanel mainPanel, int runs, int seed, boolean withEndOutput) {
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public SimulationStatistic getStatistic() {
        return null;
    }

    @Override
    public void end() {
    }

}
