/*
 * Extends the Enemy snapshot with the controlled player's chosen Action, an optional WaitHelper
 * clone and the shared Cooking context. The AI reads this state and records its decision through
 * setAction.
 */
package com.dalredor.kitchenchef.ai.player;

import com.dalredor.kitchenchef.ai.Cooking;
import com.dalredor.kitchenchef.ai.action.Action;
import com.dalredor.kitchenchef.game.entity.KitchenPlayer;
import com.dalredor.kitchenchef.game.entity.WaitHelper;

public class Player extends Enemy {

    /**
     * Starts as idle, so getAction has an idle action until setAction is first called.
     */
    private Action action = Action.idle();

    private final WaitHelper waitHelper;

    private final Cooking cooking;

    public Player(KitchenPlayer originalPlayer, Cooking cooking) {
        super(originalPlayer);
        // A null helper means the player is not waiting, which is exactly what isWaiting tests;
        // otherwise a clone is kept instead of the player's own helper.
        this.waitHelper = originalPlayer.getWaitHelper() == null ? null : originalPlayer.getWaitHelper().getClone();
        this.cooking = cooking;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public boolean isWaiting() {
        return waitHelper != null;
    }

    public WaitHelper getWaitHelper() {
        return waitHelper;
    }

    public Cooking getCooking() {
        return cooking;
    }
}
