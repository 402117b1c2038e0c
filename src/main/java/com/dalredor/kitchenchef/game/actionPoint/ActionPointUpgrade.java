/*
 * Runs an upgrade station that offers three upgrade choices in a fixed order and remembers which
 * one is currently chosen. It always faces UP and starts with TIME as its action time; nothing is
 * drawn for it.
 */
package com.dalredor.kitchenchef.game.actionPoint;

import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.enums.Direction;
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;
import com.dalredor.kitchenchef.game.enums.KitchenUpgrade;

import java.util.ArrayList;
import java.util.List;

public class ActionPointUpgrade extends KitchenActionPoint {

    public static final int TIME = 500;

    /**
     * The constructor fills this list. getPossibleUpgrades hands out this same list, so changes
     * made through it change the point.
     */
    private List<KitchenUpgrade> possibleUpgrades = new ArrayList<>();
    /**
     * Stays null until setCurrentChosenUpgrade is called.
     */
    private KitchenUpgrade currentChosenUpgrade = null;

    public ActionPointUpgrade(Vector position, float radius) {
        super(KitchenActionPointEnum.UPGRADE, Direction.UP, position, radius);
        super.setTime(TIME);

        this.possibleUpgrades.add(KitchenUpgrade.DOUBLE_MONEY);
        this.possibleUpgrades.add(KitchenUpgrade.FASTER_MOVEMENT_SPEED);
        this.possibleUpgrades.add(KitchenUpgrade.FASTER_PREPARATION_TIME);
    }

    public List<KitchenUpgrade> getPossibleUpgrades() {
        return possibleUpgrades;
    }

    public KitchenUpgrade getCurrentChosenUpgrade() {
        return currentChosenUpgrade;
    }

    public void setCurrentChosenUpgrade(KitchenUpgrade currentChosenUpgrade) {
        this.currentChosenUpgrade = currentChosenUpgrade;
    }

    @Override
    public void renderActionPoint(GameScreen screen, int changeX, int changeY) {

    }

}
