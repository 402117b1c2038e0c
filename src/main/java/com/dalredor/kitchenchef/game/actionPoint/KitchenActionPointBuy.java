/*
 * Marks a BUY spot that always faces UP, has a radius of 25 and starts its timer at TIME. Apart
 * from the base circle, it draws nothing.
 */
package com.dalredor.kitchenchef.game.actionPoint;

import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.enums.Direction;
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;

public class KitchenActionPointBuy extends KitchenActionPoint {

    public static final int NEEDED_BUY_POINTS = -5000;
    public static final int TIME = 3000;

    public KitchenActionPointBuy(Vector position) {
        super(KitchenActionPointEnum.BUY, Direction.UP, position, 25.0f);
        // The int TIME is widened to float by setTime.
        super.setTime(TIME);
    }

    @Override
    public void renderActionPoint(GameScreen screen, int changeX, int changeY) {

    }

}
