/*
 * Something that advances with time; delta is in milliseconds.
 */
package com.dalredor.kitchenchef.game.interfaces;

public interface Think {

    void think(float delta);
}
