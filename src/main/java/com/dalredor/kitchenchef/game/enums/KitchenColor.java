/*
 * Two colour constants, white and blue, with no attached data.
 */
package com.dalredor.kitchenchef.game.enums;

public enum KitchenColor {
    WHITE,
    BLUE;
}
