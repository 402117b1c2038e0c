/*
 * Five spice colours as plain constants with no attached data.
 */
package com.dalredor.kitchenchef.game.enums;

public enum KitchenSpice {
    GREEN,
    WHITE,
    YELLOW,
    RED,
    BLACK;
}
