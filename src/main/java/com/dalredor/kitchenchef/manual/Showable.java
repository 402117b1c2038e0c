/*
 * A drop-down selector of the programming screen: a closed box showing the chosen text and, while
 * open, the list of all results below it. The rectangle is in absolute screen coordinates, so the
 * render methods draw at the rectangle and ignore the offsets they are given. A click on the
 * closed box opens the list, and a click on an entry chooses it and closes the list again. A
 * hidden Showable draws nothing and takes no clicks.
 */
package com.dalredor.kitchenchef.manual;

import com.dalredor.kitchenchef.Constants;
import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.DrawString;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.badlogic.gdx.math.Rectangle;

public class Showable {

    private final float[] color;
    /**
     * Highlight colour with three entries only, no alpha.
     */
    private final float[] colorChose;
    private final float[] colorString;

    private Rectangle rectangle;
    private String[] results;
    private String choseResult;
    private int chosePosition = 0;
    private boolean showAll = false;
    private boolean visible = true;

    public Showable(float[] color, float[] colorChose, float[] colorString) {
        this.color = color;
        this.colorChose = colorChose;
        this.colorString = colorString;
    }

    public Rectangle getRectangle() {
        return this.rectangle;
    }

    public void setRectangle(Rectangle rectangle) {
        this.rectangle = rectangle;
    }

    public String[] getResults() {
        return this.results;
    }

    public void setResults(String[] results) {
        this.results = results;
    }

    public String getChoseResult() {
        return this.choseResult;
    }

    public void setChoseResult(String choseResult) {
        this.choseResult = choseResult;
    }

    public int getChosePosition() {
        return this.chosePosition;
    }

    public void setChosePosition(int chosePosition) {
        this.chosePosition = chosePosition;
    }

    public boolean isShowAll() {
        return this.showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float[] getColor() {
        return this.color;
    }

    public float[] getColorChose() {
        return this.colorChose;
    }

    public float[] getColorString() {
        return this.colorString;
    }

    /**
     * A closed copy with its own rectangle and the same entries and choice, or null for null, so
     * a cloned command keeps the choices without sharing them.
     */
    public static Showable copyOf(Showable showable) {
        if (showable == null) {
            return null;
        }
        Showable copy = new Showable(showable.color, showable.colorChose, showable.colorString);
        copy.rectangle = showable.rectangle == null ? null : new Rectangle(showable.rectangle);
        copy.results = showable.results;
        copy.choseResult = showable.choseResult;
        copy.chosePosition = showable.chosePosition;
        copy.visible = showable.visible;
        return copy;
    }

    /**
     * Top of the open list: right below the box, moved up when the list would leave the screen.
     * Example: 20 entries of 26 under a box at y 500 would end at 1046, so the list starts at 280.
     */
    protected float getListY() {
        float y = this.rectangle.y + this.rectangle.height;
        float height = this.results.length * this.rectangle.height;
        if (y + height > Constants.GAME_HEIGHT) {
            y = Math.max(0, Constants.GAME_HEIGHT - height);
        }
        return y;
    }

    /**
     * Returns true when the click was taken: on the closed box it opens the list, on an entry of
     * the open list it chooses that entry and closes the list, and on the box of an open list it
     * closes the list without a change.
     */
    public boolean clickOnShowAll(float x, float y) {
        if (!this.visible || this.rectangle == null) {
            return false;
        }
        if (this.showAll) {
            if (x >= this.rectangle.x && x < this.rectangle.x + this.rectangle.width) {
                float listY = this.getListY();
                int position = (int) Math.floor((y - listY) / this.rectangle.height);
                if (y >= listY && position >= 0 && position < this.results.length) {
                    this.choseResult = this.results[position];
                    this.chosePosition = position;
                    this.showAll = false;
                    return true;
                }
            }
            if (this.rectangle.contains(x, y)) {
                this.showAll = false;
                return true;
            }
            return false;
        }
        if (this.rectangle.contains(x, y)) {
            this.showAll = true;
            return true;
        }
        return false;
    }

    public boolean dragOnShowAll(float x, float y) {
        return false;
    }

    public void renderFillProgram(GameScreen g, float changeX, float changeY) {
        if (!this.visible || this.rectangle == null) {
            return;
        }
        g.getRenderer().setColor(this.colorChose[0], this.colorChose[1], this.colorChose[2], 1);
        g.getRenderer().rect(this.rectangle.x, this.rectangle.y, this.rectangle.width, this.rectangle.height);
    }

    public void renderSpriteProgram(GameScreen g, float changeX, float changeY) {
        if (!this.visible || this.rectangle == null || this.choseResult == null) {
            return;
        }
        g.drawString(this.choseResult, this.rectangle.x + 5, this.rectangle.y + (this.rectangle.height - 15) / 2, this.colorString, AssetLoader.font15, DrawString.BEGIN, false, false);
    }

    public void renderFillShowAll(GameScreen g, float changeX, float changeY) {
        if (!this.visible || !this.showAll || this.rectangle == null) {
            return;
        }
        float listY = this.getListY();
        for (int i = 0; i < this.results.length; i++) {
            // The chosen entry is drawn in the highlight colour, every other one in the fill colour.
            if (i == this.chosePosition) {
                g.getRenderer().setColor(this.colorChose[0], this.colorChose[1], this.colorChose[2], 1);
            } else {
                g.getRenderer().setColor(this.color[0], this.color[1], this.color[2], 1);
            }
            g.getRenderer().rect(this.rectangle.x, listY + i * this.rectangle.height, this.rectangle.width, this.rectangle.height - 1);
        }
    }

    public void renderSpriteShowAll(GameScreen g, float changeX, float changeY) {
        if (!this.visible || !this.showAll || this.rectangle == null) {
            return;
        }
        float listY = this.getListY();
        for (int i = 0; i < this.results.length; i++) {
            g.drawString(this.results[i], this.rectangle.x + 5, listY + i * this.rectangle.height + (this.rectangle.height - 15) / 2, this.colorString, AssetLoader.font15, DrawString.BEGIN, false, false);
        }
    }
}
