/*
 * ShapeRenderer with rounded rectangles: roundedRect fills one (inside begin(Filled)) and
 * roundedRectLine outlines one (inside begin(Line)), both with the given corner radius.
 */
package com.dalredor.kitchenchef.backend;

import com.badlogic.gdx.math.MathUtils;

public class RoundedShapeRenderer extends com.badlogic.gdx.graphics.glutils.ShapeRenderer {

    private static final int CORNER_SEGMENTS = 8;

    /**
     * A centre rectangle, two side strips and a quarter disc in each corner; the parts do not
     * overlap, so a translucent fill stays even.
     */
    public void roundedRect(float x, float y, float width, float height, float radius) {
        this.rect(x + radius, y, width - 2 * radius, height);
        this.rect(x, y + radius, radius, height - 2 * radius);
        this.rect(x + width - radius, y + radius, radius, height - 2 * radius);
        this.arc(x + width - radius, y + height - radius, radius, 0f, 90f, CORNER_SEGMENTS);
        this.arc(x + radius, y + height - radius, radius, 90f, 90f, CORNER_SEGMENTS);
        this.arc(x + radius, y + radius, radius, 180f, 90f, CORNER_SEGMENTS);
        this.arc(x + width - radius, y + radius, radius, 270f, 90f, CORNER_SEGMENTS);
    }

    /**
     * The four straight edges plus a quarter arc per corner, drawn as plain line segments so no
     * radial edges appear.
     */
    public void roundedRectLine(float x, float y, float width, float height, float radius) {
        this.line(x + radius, y, x + width - radius, y);
        this.line(x + radius, y + height, x + width - radius, y + height);
        this.line(x, y + radius, x, y + height - radius);
        this.line(x + width, y + radius, x + width, y + height - radius);
        this.cornerLine(x + width - radius, y + height - radius, radius, 0f);
        this.cornerLine(x + radius, y + height - radius, radius, 90f);
        this.cornerLine(x + radius, y + radius, radius, 180f);
        this.cornerLine(x + width - radius, y + radius, radius, 270f);
    }

    private void cornerLine(float cx, float cy, float radius, float startDegrees) {
        float step = 90f / CORNER_SEGMENTS;
        for (int i = 0; i < CORNER_SEGMENTS; i++) {
            float a1 = (startDegrees + i * step) * MathUtils.degreesToRadians;
            float a2 = (startDegrees + (i + 1) * step) * MathUtils.degreesToRadians;
            this.line(cx + MathUtils.cos(a1) * radius, cy + MathUtils.sin(a1) * radius, cx + MathUtils.cos(a2) * radius, cy + MathUtils.sin(a2) * radius);
        }
    }
}
