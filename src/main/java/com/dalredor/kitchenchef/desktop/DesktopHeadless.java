/*
 * Plays a batch of games without a window on a background thread and collects their results.
 * runSimulation builds a SimulationStatistic from the current board and the white player's name,
 * then for each run restarts the game through MainPanel, waits until the panel's simulation stops,
 * and prints and records that game. isRunning is set on entry and cleared only after the last run,
 * so callers can poll it to know when the statistic is complete; end exits the JVM.
 */
package com.dalredor.kitchenchef.desktop;

import com.dalredor.kitchenchef.IHeadless;
import com.dalredor.kitchenchef.game.MainPanel;
import com.dalredor.kitchenchef.game.game.KitchenBoard;
import com.dalredor.kitchenchef.simulation.SimulationStatistic;

public class DesktopHeadless implements IHeadless {

    private volatile boolean isRunning = false;
    /**
     * Replaced on every runSimulation call, so getStatistic returns the one for the latest batch.
     */
    private SimulationStatistic statistic;

    @Override
    public void runSimulation(MainPanel mainPanel, int runs, int seed, boolean withEndOutput) {
        this.isRunning = true;
        KitchenBoard board = mainPanel.getGame().getBoard();
        statistic = new SimulationStatistic(mainPanel.getPlayerWhite().getName()
                , board.getMission().getSimulationName()
                , board.getMission().getLevel().getSimulationName()
                , board.getMaxPlayer()
                , seed
        );
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // With a positive seed the runs use seed, seed+1 and so on, so three runs from
                // seed 10 play 10, 11 and 12; otherwise changeToGame is called without a seed.
                int seedUse = seed;
                for (int i = 0; i < runs; ++i) {
                    if (seed > 0) {
                        mainPanel.changeToGame(true, false, seedUse);
                    } else {
                        mainPanel.changeToGame(true);
                    }
                    // Gives the restarted game time to start its simulation before the wait loop
                    // checks whether it is still running.
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    while (mainPanel.getSimulate().isRunning()) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    endSimulation(mainPanel, statistic);
                    ++seedUse;
                }
                if (withEndOutput) {
                    printStatisticsAndEnd(statistic);
                }
                DesktopHeadless.this.isRunning = false;
            }
        });
        t.start();
    }

    @Override
    public boolean isRunning() {
        return this.isRunning;
    }

    @Override
    public SimulationStatistic getStatistic() {
        return this.statistic;
    }

    @Override
    public void end() {
        System.exit(0);
    }

    /**
     * Prints totals and per-game averages, dividing the stored time by 1000 to show seconds.
     */
    private void printStatisticsAndEnd(SimulationStatistic statistic) {
        System.out.println();
        System.out.println("Die KI "+statistic.getAiName()+" hat in "+statistic.getWon()+" von "+statistic.getGames()+" Spielen gewonnen.\nSie " +
                "erreichte dabei " +statistic.getPoints()+" Punkte (Durchschnittlich "+statistic.getPoints()/statistic.getGames()+").\n" +
                "Sie benoetigte dabei "+(statistic.getTime()/1000f)+" Sekunden (Durchschnittlich "+statistic.getTime()/(statistic.getGames()*1000)+" sek).\n" +
                "Es wurde im Level: "+statistic.getLevel()+" und der Mission: "+statistic.getMission()+" und mit der Spieleranzahl: "+statistic.getMaxPlayer()+" gespielt.");
        if (statistic.getStartSeed() > 0) {
            System.out.println("Der Startseed war " + statistic.getStartSeed() + " und wurde mit jedem Spiel um 1 erhoeht.");
        }
    }

    /**
     * Reads the finished board before the next changeToGame replaces it, prints a one-line result
     * and adds the won flag, points and time to the statistic.
     */
    private void endSimulation(MainPanel mainPanel, SimulationStatistic statistic) {
        KitchenBoard board = mainPanel.getGame().getBoard();
        System.out.print(board.getMission().won() ? "Level gewonnen" : "Level verloren");
        System.out.print(" von " + mainPanel.getPlayerWhite().getName() + " mit " + board.getMission().getCurrentPoints()+" Punkten und "+board.getMission().getCurrentMeals()+" Gerichten in Level: "+board.getMission().getLevel().getSimulationName()+" und Mission: "+board.getMission().getSimulationName()+" und Zeit: " + (board.getMission().getCurrentTime() / 1000f) + " s und Spieleranzahl: "+(board.getMaxPlayer())+" und RandomSeed: "+(board.getSeed())+"\n");
        statistic.addGame(board.getMission().won(), board.getMission().getCurrentPoints(), board.getMission().getCurrentTime());
    }
}
