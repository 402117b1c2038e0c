/*
 * Plays a KitchenGame to its end on a new thread without rendering, advancing player logic and
 * then the board by the same step each time, and clears the running flag when the loop stops.
 * simulate and run lock this object, and the worker holds the lock for the whole game, so a second
 * simulate call waits until the running game ends.
 */
package com.dalredor.kitchenchef.desktop;

import com.dalredor.kitchenchef.ISimulate;
import com.dalredor.kitchenchef.backend.SequentiallyThinkingScreenModel;
import com.dalredor.kitchenchef.game.game.KitchenGame;

public class DesktopSimulate implements ISimulate, Runnable {

    private KitchenGame game;
    private volatile boolean running = false;

    @Override
    public synchronized void simulate(KitchenGame game) {
        this.game = game;
        this.running = true;
        Thread t = new Thread(this);
        t.start();
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    @Override
    public void reset() {
        // Clears the flag, which stops a loop that is still stepping, and waits until it has.
        this.running = false;
        synchronized (this) {
        }
    }

    @Override
    public synchronized void run() {
        runSimulation();
    }

    private synchronized void runSimulation() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Counts steps, not milliseconds: 180000 steps of 16 ms come to 2,880,000 ms of game time.
        final int MAX_TIME = 1000 * 60 * 3;
        int count = 0;
        // advance the game in fixed 16 ms steps until won or the step limit is hit
        while (this.running && !this.game.getBoard().isOver() && count < MAX_TIME) {
            this.game.playerUpdate(SequentiallyThinkingScreenModel.WAIT_TIME_THINK);
            this.game.getBoard().think(SequentiallyThinkingScreenModel.WAIT_TIME_THINK);
            ++count;
        }
        if (count >= MAX_TIME && !this.game.getBoard().isOver()) {
            this.game.getBoard().setLose("Stop after 30 min time for that level.");
        }
        this.running = false;
    }

}
