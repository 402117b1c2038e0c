/*
 * Contract for handing a board to a KitchenPlayerAI and then reading back, through getUpdate, the
 * list of players it produced.
 */
package com.dalredor.kitchenchef;

import com.dalredor.kitchenchef.ai.KitchenPlayerAI;
import com.dalredor.kitchenchef.ai.player.Player;
import com.dalredor.kitchenchef.game.game.KitchenBoard;

import java.util.List;

public interface IAIUpdate {

    void update(KitchenBoard board, KitchenPlayerAI playerAI);

    boolean isRunning();

    List<Player> getUpdate();

    void reset();

    long getAvgTime();

}
