/*
 * Supplies no AI players: loadPlayers always returns the empty immutable list from Collections.
 */
package com.dalredor.kitchenchef;

import com.dalredor.kitchenchef.ai.KitchenPlayerAI;

import java.util.Collections;
import java.util.List;

public class DefaultClassLoader implements IClassLoader {

    @Override
    public List<KitchenPlayerAI> loadPlayers() {
        // if you don't have them :)
        return Collections.emptyList();
    }

}
