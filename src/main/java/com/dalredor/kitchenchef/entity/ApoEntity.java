/*
 * A rectangle in world coordinates (y-down) with visible and selected flags. intersects tests a
 * point or another rectangle against the bounds; render draws nothing here.
 */
package com.dalredor.kitchenchef.entity;

import com.dalredor.kitchenchef.backend.GameScreen;

public class ApoEntity {

    private float x;
    private float y;
    private float width;
    private float height;
    private boolean visible = true;
    private boolean select = false;

    public ApoEntity(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    /**
     * True when the point lies inside the bounds, edges included.
     */
    public boolean intersects(float x, float y) {
        return x >= this.x && x <= this.x + this.width && y >= this.y && y <= this.y + this.height;
    }

    /**
     * True when the rectangles overlap; touching edges do not count.
     */
    public boolean intersects(float x, float y, float width, float height) {
        return this.x < x + width && this.x + this.width > x && this.y < y + height && this.y + this.height > y;
    }

    public boolean isSelect() {
        return this.select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void render(GameScreen screen, int changeX, int changeY) {
    }
}
