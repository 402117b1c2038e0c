/*
 * Provides a player AI whose update issues no actions at all, leaving every player idle on each
 * tick, and whose name is reported as Human.
 */
package com.dalredor.kitchenchef.ai.ais;

import com.dalredor.kitchenchef.ai.KitchenInformation;
import com.dalredor.kitchenchef.ai.KitchenPlayerAI;
import com.dalredor.kitchenchef.ai.Student;
import com.dalredor.kitchenchef.ai.player.Player;

import java.util.List;

@Student(
        author = "You",
        matrikelnummer = 0

)
public class You extends KitchenPlayerAI {

    @Override
    public String getName() {
        return "Human";
    }

    @Override
    public void update(KitchenInformation kitchenInformation, List<Player> players) {
        //Wir sind ein super Mensch und warten!
    }

}
