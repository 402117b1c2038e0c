/*
 * Records one AI game so that it can be played back: the seed the board was built from and the
 * actions of every tick, stored flat, one per player per step in player order. A new replay draws
 * its own seed in 0..Integer.MAX_VALUE, so a printed seed can be given back with "seed=".
 */
package com.dalredor.kitchenchef.game.game.replay;

import com.dalredor.kitchenchef.ai.action.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Replay {

    private long seed;

    private final List<Action> actions = new ArrayList<>();

    /**
     * The player count and AI name of the recorded game are not kept: playback reads the players
     * of the running game.
     */
    public Replay(int maxPlayers, String aiName) {
        this.seed = new Random().nextInt(Integer.MAX_VALUE);
    }

    public long getSeed() {
        return this.seed;
    }

    public void setSeed(long seed) {
        this.seed = seed;
    }

    public void addAction(Action action) {
        this.actions.add(action);
    }

    /**
     * Returns the live list in recording order.
     */
    public List<Action> getActions() {
        return this.actions;
    }
}
