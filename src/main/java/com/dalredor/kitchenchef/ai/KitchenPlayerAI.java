/*
 * Base class of every AI that drives the cooks. The game calls init() on every AI when a new board
 * is built and update() once per AI step, with a snapshot of the kitchen and one Player per
 * controlled cook; the AI answers only through Player.setAction.
 */
package com.dalredor.kitchenchef.ai;

import com.dalredor.kitchenchef.ai.player.Player;

import java.util.List;

public abstract class KitchenPlayerAI {

    /**
     * Name shown in the menu and matched by the "ai" option (with whitespace removed).
     */
    public abstract String getName();

    /**
     * Called for a new game; the default keeps no state and does nothing.
     */
    public void init() {
    }

    /**
     * One AI step: set an action on each of the given players.
     */
    public abstract void update(KitchenInformation kitchenInformation, List<Player> players);
}
