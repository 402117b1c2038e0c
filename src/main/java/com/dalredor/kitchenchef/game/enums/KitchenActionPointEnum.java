/*
 * Kinds of action point, each paired with a circle value and a display string.
 */
package com.dalredor.kitchenchef.game.enums;

public enum KitchenActionPointEnum {
    /**
     * Circle values are not unique: DISH_TAKING and DISH_WASHING both use 4, while the others
     * range from 0 to 7.
     */
    DISH_TAKING(4, "dish taking"),
    DISH_WASHING(4, "dish washing"),
    CUTTING(0, "cutting"),
    COOKING(1, "cooking"),
    SPICE_TAKE(3, "spice taking"),
    INGREDIENT_TAKE(2, "ingredient taking"),
    CUSTOMER(5, "customer"),
    BUY(6, "buy"),
    UPGRADE(7, "upgrade");

    private final int circleValue;
    private final String valueString;

    KitchenActionPointEnum(int circleValue, String valueString) {
        this.circleValue = circleValue;
        this.valueString = valueString;
    }

    public int getCircleValue() {
        return this.circleValue;
    }

    public String getValueString() {
        return this.valueString;
    }
}
