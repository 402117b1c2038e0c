/*
 * Contract for supplying a list of KitchenPlayerAI instances.
 */
package com.dalredor.kitchenchef;

import com.dalredor.kitchenchef.ai.KitchenPlayerAI;

import java.util.List;

public interface IClassLoader {

    List<KitchenPlayerAI> loadPlayers();

}
