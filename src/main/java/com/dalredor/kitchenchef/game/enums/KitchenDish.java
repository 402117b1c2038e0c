/*
 * Four dish shapes as plain constants with no attached data.
 */
package com.dalredor.kitchenchef.game.enums;

public enum KitchenDish {
    ROUND,
    QUADRAT,
    OVAL,
    TRIANGLE;
}
