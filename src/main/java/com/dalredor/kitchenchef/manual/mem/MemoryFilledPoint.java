/*
 * Lists the "point having" targets, each pairing a display label with the kitchen action point
 * kind that supplies it: dishes, ingredients or spices.
 */
package com.dalredor.kitchenchef.manual.mem;

import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;

public enum MemoryFilledPoint {
    NEEDED_DISHES("required dish", KitchenActionPointEnum.DISH_TAKING),
    NEEDED_INGREDIENTS("required ingredients", KitchenActionPointEnum.INGREDIENT_TAKE),
    NEEDED_SPICES("required spices", KitchenActionPointEnum.SPICE_TAKE);

    private final String valueString;
    /**
     * The kitchen action point kind that this requirement is taken from.
     */
    private final KitchenActionPointEnum content;

    private MemoryFilledPoint(String valueString, KitchenActionPointEnum content) {
        this.valueString = valueString;
        this.content = content;
    }

    public String getValueString() {
        return valueString;
    }

    public KitchenActionPointEnum getContent() {
        return content;
    }
}
