/*
 * Four facing directions given to action points when levels place them.
 */
package com.dalredor.kitchenchef.game.enums;

public enum Direction {
    UP,
    DOWN,
    LEFT,
    RIGHT;
}
