/*
 * Contract for running a given number of simulation runs from a seed and reading back a
 * SimulationStatistic.
 */
package com.dalredor.kitchenchef;

import com.dalredor.kitchenchef.game.MainPanel;
import com.dalredor.kitchenchef.simulation.SimulationStatistic;

public interface IHeadless {


    void runSimulation(MainPanel mainPanel, int runs, int seed, boolean withEndOutput);
    boolean isRunning();

    SimulationStatistic getStatistic();

    void end();

}
