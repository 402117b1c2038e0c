/*
 * Runs one AI turn on the calling thread: it wraps the board in a KitchenInformation and builds
 * one Player per board player, up to getMaxPlayer. It then lets the AI work on that list and
 * publishes the list through getUpdate.
 */
package com.dalredor.kitchenchef;

import com.dalredor.kitchenchef.ai.Cooking;
import com.dalredor.kitchenchef.ai.KitchenInformation;
import com.dalredor.kitchenchef.ai.KitchenPlayerAI;
import com.dalredor.kitchenchef.ai.player.Player;
import com.dalredor.kitchenchef.game.cooking.KitchenCooking;
import com.dalredor.kitchenchef.game.entity.KitchenPlayer;
import com.dalredor.kitchenchef.game.game.KitchenBoard;

import java.util.ArrayList;
import java.util.List;

public class DefaultAIUpdate implements IAIUpdate {

    private List<Player> update;

    @Override
    public void update(KitchenBoard board, KitchenPlayerAI playerAI) {
        // Cleared first so that, if building the views or the AI call throws, getUpdate returns
        // null rather than the previous turn's list.
        update = null;
        KitchenInformation information = new KitchenInformation(board);
        List<Player> players = new ArrayList<>();
        for (int i = 0; i < board.getPlayers().size() && i < board.getMaxPlayer(); i++) {
            Cooking cooking = null;
            KitchenPlayer player = board.getPlayers().get(i);
            for (KitchenCooking cook : board.getCookings()) {
                // Matches by reference; a player with no cooking gets null, and if several match,
                // the last one found wins.
                if (cook.getPlayer() == player) {
                    cooking = new Cooking(cook);
                }
            }
            players.add(new Player(player, cooking));
        }

        playerAI.update(information, players);

        update = players;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public List<Player> getUpdate() {
        return update;
    }


    @Override
    public void reset() {
        this.update = null;
    }


    @Override
    public long getAvgTime() {
        return 0;
    }

}
