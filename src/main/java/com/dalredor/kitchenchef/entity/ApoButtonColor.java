/*
 * Button whose outline and text take the first colour normally and the second while hovered or
 * pressed.
 */
package com.dalredor.kitchenchef.entity;

public class ApoButtonColor extends ApoButton {

    private final float[] color;
    private final float[] colorOver;

    public ApoButtonColor(int x, int y, int width, int height, String function, String text, float[] color1, float[] color2) {
        super(x, y, width, height, function, text);
        this.color = color1;
        this.colorOver = color2;
    }

    @Override
    protected float[] getColor() {
        if (this.isOver() || this.isPressed()) {
            return this.colorOver;
        }
        return this.color;
    }
}
