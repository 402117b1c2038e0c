/*
 * A foreground picture of a level, drawn over the players (for example the counters) at its
 * bounds shifted by the caller's offset, into a sprite batch the caller has begun.
 */
package com.dalredor.kitchenchef.game.entity;

import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.entity.ApoEntity;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Overlay extends ApoEntity {

    private final TextureRegion texture;

    public Overlay(float x, float y, float width, float height, TextureRegion texture) {
        super(x, y, width, height);
        this.texture = texture;
    }

    @Override
    public void render(GameScreen screen, int changeX, int changeY) {
        screen.spriteBatch.draw(this.texture, this.getX() + changeX, this.getY() + changeY, this.getWidth(), this.getHeight());
    }
}
