/*
 * Contract for simulating a KitchenGame, with a running flag and a reset.
 */
package com.dalredor.kitchenchef;

import com.dalredor.kitchenchef.game.game.KitchenGame;

public interface ISimulate {

    void simulate(KitchenGame game);

    boolean isRunning();

    void reset();

}
