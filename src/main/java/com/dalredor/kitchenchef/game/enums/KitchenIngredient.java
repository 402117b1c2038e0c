/*
 * Eight ingredient kinds as plain constants with no attached data.
 */
package com.dalredor.kitchenchef.game.enums;

public enum KitchenIngredient {
    PASTA,
    MEAT,
    SALAD,
    TOAST,
    CHEESE,
    CARROT,
    GINGERBREAD,
    CAFE;
}
