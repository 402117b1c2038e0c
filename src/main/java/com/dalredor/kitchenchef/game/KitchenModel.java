/*
 * Abstract screen model that only passes its MainPanel to SequentiallyThinkingScreenModel, adding
 * nothing.
 */
package com.dalredor.kitchenchef.game;

import com.dalredor.kitchenchef.backend.SequentiallyThinkingScreenModel;

public abstract class KitchenModel extends SequentiallyThinkingScreenModel {

    public KitchenModel(MainPanel mainPanel) {
        super(mainPanel);
    }

}
