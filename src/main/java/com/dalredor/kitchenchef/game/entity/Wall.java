/*
 * Draws a rectangle as a filled black box at its bounds shifted by deltaX and deltaY. The
 * one-argument constructor copies only the position and size of another entity. render opens and
 * closes its own filled shape batch around renderFill, while renderFill draws into a batch the
 * caller has already begun.
 */
package com.dalredor.kitchenchef.game.entity;

import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.entity.ApoEntity;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class Wall extends ApoEntity {

    public Wall(ApoEntity rectangle) {
        super(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    public Wall(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    @Override
    public void render(GameScreen gameScreen, int deltaX, int deltaY) {
        if (this.isVisible()) {
            gameScreen.getRenderer().begin(ShapeRenderer.ShapeType.Filled);
            this.renderFill(gameScreen, deltaX, deltaY);
            gameScreen.getRenderer().end();
        }
    }

    public void renderFill(GameScreen gameScreen, int deltaX, int deltaY) {
        if (this.isVisible()) {
            gameScreen.getRenderer().setColor(0.0f, 0.0f, 0.0f, 1.0f);
            gameScreen.getRenderer().rect(this.getX() + deltaX, this.getY() + deltaY, this.getWidth(), this.getHeight());
        }
    }
}
