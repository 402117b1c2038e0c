/*
 * Runs a cutting station that holds the cooking being cut and shows its progress. setCooking links
 * a cooking and copies the recipe's cutting time into the point's time. renderActionPoint draws
 * that cooking beside the point while the time is non-negative and the cooking's player is waiting
 * on a cutting order.
 */
package com.dalredor.kitchenchef.game.actionPoint;

import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.cooking.KitchenCooking;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.enums.Direction;
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;
import com.dalredor.kitchenchef.game.enums.Order;

public class ActionPointCutting extends KitchenActionPoint {

    private KitchenCooking cooking;

    public ActionPointCutting(Vector position, Direction direction) {
        super(KitchenActionPointEnum.CUTTING, direction, position, 25);
    }

    /**
     * A null cooking removes the link but leaves the previously set time unchanged.
     */
    public void setCooking(KitchenCooking cooking) {
        this.cooking = cooking;
        if (this.cooking != null) {
            super.setTime(this.cooking.getRecipe().getCuttingTime());
        }
    }

    public KitchenCooking getCooking() {
        return cooking;
    }

    @Override
    public void renderActionPoint(GameScreen screen, int changeX, int changeY) {
        if (super.getTime() >= 0) {
            float addY = 0;
            float addX = 0;
            // Moves the drawing beside the board. Vertical facings offset x by radius - 15, which
            // is 10 for the radius 25 used here, and horizontal facings offset y the same way.
            switch (super.getDirection()) {
                case UP:
                    addY = -5;
                    addX = this.getRadius()-15;
                    break;
                case DOWN:
                    addY = 0;
                    addX = this.getRadius()-15;
                    break;
                case LEFT:
                    addX = -3;
                    addY = this.getRadius() - 15;
                    break;
                case RIGHT:
                    addX = 5;
                    addY = this.getRadius() - 15;
                    break;
            }

            // Progress is drawn only while the player's wait helper is on a CUTTING order and the
            // player's own order is not NOTHING.
            if (this.cooking != null && this.cooking.getPlayer() != null && this.cooking.getPlayer().getWaitHelper() != null) {
                if (this.cooking.getPlayer().getWaitHelper().getOrder() == Order.CUTTING && (this.cooking.getPlayer() == null || this.cooking.getPlayer().getOrder() != Order.NOTHING)) {
                    this.cooking.renderCooking(screen, changeX+addX, changeY+addY, this.getPosition(), this.getRadius(), super.getDirection());
                }
            }
        }
    }

}
