/*
 * Fourteen kinds of player order, from NOTHING to UPGRADE, with no attached data.
 */
package com.dalredor.kitchenchef.game.enums;

public enum Order {
    NOTHING,
    MOVING,
    CUTTING,
    COOKING,
    DISH_WASHING,
    DISH_TAKING,
    COLLECTING_INGREDIENTS,
    COLLECTING_SPICE,
    ORDER,
    SERVE,
    BUY,
    PUT_DOWN,
    TAKE_UP,
    UPGRADE;
}
