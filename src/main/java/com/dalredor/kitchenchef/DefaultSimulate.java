/*
 * Plays a game to its end on the calling thread, stepping player updates and then board thinking
 * with the same fixed time step until the board reports it is over.
 */
package com.dalredor.kitchenchef;

import com.dalredor.kitchenchef.backend.SequentiallyThinkingScreenModel;
import com.dalredor.kitchenchef.game.game.KitchenGame;

public class DefaultSimulate implements ISimulate {

    @Override
    public void simulate(KitchenGame game) {
        // Caps the loop at 180000 steps so that a game which never ends still returns.
        int MAX_SIMULATION_TIME = 180000;
        int count = 0;
        while (!game.getBoard().isOver() && count < MAX_SIMULATION_TIME) {
            game.playerUpdate(SequentiallyThinkingScreenModel.WAIT_TIME_THINK);
            game.getBoard().think(SequentiallyThinkingScreenModel.WAIT_TIME_THINK);
            count++;
        }
        // Only reached when the cap stopped the loop before the game ended.
        if (count >= MAX_SIMULATION_TIME && !game.getBoard().isOver()) {
            game.getBoard().setLose("Stop after 30 min time for that level.");
        }
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void reset() {
    }


}
