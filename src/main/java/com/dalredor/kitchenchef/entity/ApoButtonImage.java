/*
 * Button that shows an image centred in its bounds (none when headless, where the image is null);
 * its outline turns green while the button is selected or hovered.
 */
package com.dalredor.kitchenchef.entity;

import com.dalredor.kitchenchef.Constants;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ApoButtonImage extends ApoButton {

    public ApoButtonImage(int x, int y, int width, int height, String function, String text, TextureRegion image) {
        super(x, y, width, height, function, text);
        this.setImage(image);
    }

    @Override
    protected float[] getColor() {
        if (this.isSelect() || this.isOver()) {
            return Constants.COLOR_GREEN;
        }
        return Constants.COLOR_BLACK;
    }
}
