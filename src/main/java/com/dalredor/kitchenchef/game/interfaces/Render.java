/*
 * Something that draws itself on the screen, shifted by changeX and changeY.
 */
package com.dalredor.kitchenchef.game.interfaces;

import com.dalredor.kitchenchef.backend.GameScreen;

public interface Render {

    void render(GameScreen screen, float changeX, float changeY);
}
