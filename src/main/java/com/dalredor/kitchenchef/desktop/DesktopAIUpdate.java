/*
 * Runs one AI turn on the caller's thread: update wraps each active board player with its cooking
 * state, hands the list to the AI, times the call and only then publishes the list through
 * getUpdate. A rolling window of the last 100 call durations feeds getAvgTime, and a single call
 * over the limit marks the AI as too slow until reset.
 */
package com.dalredor.kitchenchef.desktop;

import com.dalredor.kitchenchef.IAIUpdate;
import com.dalredor.kitchenchef.ai.Cooking;
import com.dalredor.kitchenchef.ai.KitchenInformation;
import com.dalredor.kitchenchef.ai.KitchenPlayerAI;
import com.dalredor.kitchenchef.ai.player.Player;
import com.dalredor.kitchenchef.game.cooking.KitchenCooking;
import com.dalredor.kitchenchef.game.entity.KitchenPlayer;
import com.dalredor.kitchenchef.game.game.KitchenBoard;

import java.util.ArrayList;
import java.util.List;

public class DesktopAIUpdate implements IAIUpdate {

    /**
     * Null while update is building and running the AI and after reset; afterwards holds the
     * players that were handed to the AI.
     */
    private List<Player> update;

    private final List<Long> avgTimer = new ArrayList<>();
    private boolean tookTooLong;
    /**
     * Measured in nanoseconds, so the limit is half a second per AI call.
     */
    private static final long EXCEPTION_TIMER = 500000000;

    @Override
    public void update(KitchenBoard board, KitchenPlayerAI ai) {
        this.update = null;
        KitchenInformation information = new KitchenInformation(board);
        List<Player> players = new ArrayList<>();
        // Only the first getMaxPlayer players are passed on, even if the board holds more.
        for (int i = 0; i < board.getPlayers().size() && i < board.getMaxPlayer(); ++i) {
            KitchenPlayer kitchenPlayer = board.getPlayers().get(i);
            Cooking cooking = null;
            // There is no break, so if several cookings belong to this player the last one wins;
            // with none the player gets a null cooking.
            for (KitchenCooking kitchenCooking : board.getCookings()) {
                if (kitchenCooking.getPlayer() == kitchenPlayer) {
                    cooking = new Cooking(kitchenCooking);
                }
            }
            players.add(new Player(kitchenPlayer, cooking));
        }

        long time = System.nanoTime();
        ai.update(information, players);
        long updateTime = System.nanoTime() - time;
        avgTimer.add(updateTime);
        while (avgTimer.size() > 100) {
            avgTimer.remove(0);
        }
        if (updateTime > EXCEPTION_TIMER) {
            tookTooLong = true;
        }
        this.update = players;
    }

    @Override
    public boolean isRunning() {
        // update completes before it returns, so there is never a pending run to report.
        return false;
    }

    @Override
    public List<Player> getUpdate() {
        return this.update;
    }

    @Override
    public void reset() {
        this.update = null;
        this.tookTooLong = false;
        this.avgTimer.clear();
    }

    @Override
    public long getAvgTime() {
        if (this.tookTooLong) {
            return EXCEPTION_TIMER;
        }
        // Reports 0 until at least 50 samples exist, so a few early calls do not decide the
        // average; a call over the limit makes this return the limit itself, checked first.
        if (this.avgTimer.size() < 50) {
            return 0;
        }
        long sum = 0;
        for (long l : avgTimer) {
            sum += l;
        }
        return sum / this.avgTimer.size();
    }

}
