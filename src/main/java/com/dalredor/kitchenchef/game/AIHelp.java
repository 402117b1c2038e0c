/*
 * Pairs a KitchenPlayerAI with its fixed position in MainPanel's list of selectable AIs, so
 * left/right stepping can start from it.
 */
package com.dalredor.kitchenchef.game;

import com.dalredor.kitchenchef.ai.KitchenPlayerAI;

public class AIHelp {

    private final KitchenPlayerAI ai;
    private final int index;

    public AIHelp(KitchenPlayerAI ai, int index) {
        this.ai = ai;
        this.index = index;
    }

    public KitchenPlayerAI getAi() {
        return ai;
    }

    public int getIndex() {
        return index;
    }
}
