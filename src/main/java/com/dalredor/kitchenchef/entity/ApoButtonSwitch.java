/*
 * Button that shows one image normally and a second one while selected, each centred inside the
 * button's bounds.
 */
package com.dalredor.kitchenchef.entity;

import com.dalredor.kitchenchef.backend.GameScreen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ApoButtonSwitch extends ApoButton {

    /**
     * Drawn instead of the normal image whenever isSelect is true.
     */
    private TextureRegion switchImage;

    public ApoButtonSwitch(int x, int y, int width, int height, String function, String text, TextureRegion image, TextureRegion switchImage) {
        super(x, y, width, height, function, text);
        this.setImage(image);
        this.switchImage = switchImage;
    }

    @Override
    public void renderImage(GameScreen screen, int changeX, int changeY) {
        if (this.isSelect()) {
            // Centring example: with x 10, width 100 and a 40-pixel-wide region the image is drawn
            // at 10 + 50 - 20 = 40, plus the caller's offset.
            screen.spriteBatch.draw(this.switchImage, this.getX() + changeX + this.getWidth() / 2.0f - this.switchImage.getRegionWidth() / 2.0f, this.getY() + changeY + this.getHeight() / 2.0f - this.switchImage.getRegionHeight() / 2.0f);
        } else {
            screen.spriteBatch.draw(this.getImage(), this.getX() + changeX + this.getWidth() / 2.0f - this.getImage().getRegionWidth() / 2.0f, this.getY() + changeY + this.getHeight() / 2.0f - this.getImage().getRegionHeight() / 2.0f);
        }
    }

}
