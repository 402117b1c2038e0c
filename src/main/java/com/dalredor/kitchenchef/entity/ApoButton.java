/*
 * A clickable rectangle identified by its function string. It tracks hover and press: a release
 * counts only when this button saw the press and the pointer is still inside. Hidden buttons
 * ignore input and draw nothing. render opens and closes its own batches: an optional filled
 * background, a rounded outline of width stroke, the centred text, the centred image and, while
 * hovered, the mouse-over text above the button.
 */
package com.dalredor.kitchenchef.entity;

import com.dalredor.kitchenchef.Constants;
import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.DrawString;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class ApoButton extends ApoEntity {

    private final String function;
    private final String text;
    private String mouseOver;
    private BitmapFont font;
    private TextureRegion image;
    private int stroke = 1;
    private boolean bOpaque = true;
    private boolean over = false;
    private boolean pressed = false;

    public ApoButton(int x, int y, int width, int height, String function, String text) {
        super(x, y, width, height);
        this.function = function;
        this.text = text;
    }

    public String getFunction() {
        return this.function;
    }

    public void setFont(BitmapFont font) {
        this.font = font;
    }

    public void setStroke(int stroke) {
        this.stroke = stroke;
    }

    public void setMouseOver(String text) {
        this.mouseOver = text;
    }

    public void setBOpaque(boolean opaque) {
        this.bOpaque = opaque;
    }

    public void setImage(TextureRegion image) {
        this.image = image;
    }

    public TextureRegion getImage() {
        return this.image;
    }

    public boolean isOver() {
        return this.over;
    }

    public boolean isPressed() {
        return this.pressed;
    }

    /**
     * Updates the hover flag; true when the point is inside a visible button.
     */
    public boolean getMove(int x, int y) {
        this.over = this.isVisible() && this.intersects(x, y);
        return this.over;
    }

    public boolean getPressed(int x, int y) {
        this.pressed = this.isVisible() && this.intersects(x, y);
        return this.pressed;
    }

    /**
     * True only after this button's own press, with the release inside; always clears the press.
     */
    public boolean getReleased(int x, int y) {
        boolean released = this.pressed && this.isVisible() && this.intersects(x, y);
        this.pressed = false;
        return released;
    }

    /**
     * Colour of the outline and the text.
     */
    protected float[] getColor() {
        return Constants.COLOR_BLACK;
    }

    @Override
    public void render(GameScreen screen, int changeX, int changeY) {
        if (!this.isVisible()) {
            return;
        }
        float x = this.getX() + changeX;
        float y = this.getY() + changeY;
        float[] color = this.getColor();
        if (this.bOpaque) {
            screen.getRenderer().begin(ShapeRenderer.ShapeType.Filled);
            screen.getRenderer().setColor(Constants.COLOR_WHITE[0], Constants.COLOR_WHITE[1], Constants.COLOR_WHITE[2], 1f);
            screen.getRenderer().roundedRect(x, y, this.getWidth(), this.getHeight(), 5);
            screen.getRenderer().end();
        }
        Gdx.gl20.glLineWidth(this.stroke);
        screen.getRenderer().begin(ShapeRenderer.ShapeType.Line);
        screen.getRenderer().setColor(color[0], color[1], color[2], 1f);
        screen.getRenderer().roundedRectLine(x, y, this.getWidth(), this.getHeight(), 5);
        screen.getRenderer().end();
        Gdx.gl20.glLineWidth(1);

        screen.spriteBatch.begin();
        if (this.image != null) {
            this.renderImage(screen, changeX, changeY);
        }
        if (this.font != null && this.text != null && this.text.length() > 0) {
            float textY = y + this.getHeight() / 2f - Math.abs(this.font.getCapHeight()) / 2f;
            screen.drawString(this.text, x + this.getWidth() / 2f, textY, color, this.font, DrawString.MIDDLE, false, false);
        }
        if (this.over && this.mouseOver != null) {
            screen.drawString(this.mouseOver, x + this.getWidth() / 2f, y - 20, Constants.COLOR_BLACK, AssetLoader.font15, DrawString.MIDDLE, false, false);
        }
        screen.spriteBatch.end();
    }

    /**
     * Draws the image centred in the bounds into the begun sprite batch.
     */
    public void renderImage(GameScreen screen, int changeX, int changeY) {
        screen.spriteBatch.draw(this.image, this.getX() + changeX + this.getWidth() / 2.0f - this.image.getRegionWidth() / 2.0f, this.getY() + changeY + this.getHeight() / 2.0f - this.image.getRegionHeight() / 2.0f);
    }
}
