/*
 * Marks a COOKING spot with a radius of 25 and a facing chosen by the caller. It holds at most one
 * KitchenCooking, and each new cooking resets the point's timer to that recipe's boiling time.
 */
package com.dalredor.kitchenchef.game.actionPoint;

import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.cooking.KitchenCooking;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.enums.Direction;
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;

/**
 * an {@link KitchenActionPoint} for something where {@link com.dalredor.kitchenchef.game.entity.KitchenPlayer} can cook
 */
public class KitchenActionPointCooking extends KitchenActionPoint {

    private KitchenCooking cooking;

    public KitchenActionPointCooking(Vector position, Direction direction) {
        super(KitchenActionPointEnum.COOKING, direction, position, 25.0f);
    }

    public KitchenCooking getCooking() {
        return this.cooking;
    }

    /**
     * Passing null clears the cooking but keeps whatever time was set before.
     */
    public void setCooking(KitchenCooking cooking) {
        this.cooking = cooking;
        if (this.cooking != null) {
            // The cooking must have a non-null recipe, since its boiling time is read straight
            // from it.
            super.setTime(this.cooking.getRecipe().getBoilingTime());
        }
    }

    @Override
    public void renderActionPoint(GameScreen screen, int changeX, int changeY) {

    }

}
