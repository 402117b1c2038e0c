/*
 * A Showable for a plain number: it has no list to open, and a mouse drag that starts on its box
 * changes the number by one for every two pixels moved to the right (or down by one to the left).
 * The number is kept as the chosen text, so it is saved and restored like every other choice; a
 * text that is no number (such as the first placeholder) reads as 0.
 */
package com.dalredor.kitchenchef.manual;

public class DragDropShowable extends Showable {

    /**
     * Pixels of horizontal mouse movement per step of the number.
     */
    private static final float PIXEL_PER_STEP = 2;

    private boolean dragging = false;
    private float dragStartX;
    private int dragStartValue;

    public DragDropShowable(float[] color, float[] colorChose, float[] colorString) {
        super(color, colorChose, colorString);
    }

    /**
     * Stores the text as a number, so a text that is no number becomes "0".
     */
    @Override
    public void setChoseResult(String choseResult) {
        super.setChoseResult(String.valueOf(getNumber(choseResult)));
    }

    private static int getNumber(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /**
     * A drag that starts on the box takes every later drag position until the button is released
     * (clickOnShowAll); a drag starting elsewhere is not taken.
     */
    @Override
    public boolean dragOnShowAll(float x, float y) {
        if (!this.isVisible() || this.getRectangle() == null) {
            return false;
        }
        if (!this.dragging) {
            if (!this.getRectangle().contains(x, y)) {
                return false;
            }
            this.dragging = true;
            this.dragStartX = x;
            this.dragStartValue = getNumber(this.getChoseResult());
        }
        int value = this.dragStartValue + (int) ((x - this.dragStartX) / PIXEL_PER_STEP);
        super.setChoseResult(String.valueOf(value));
        return true;
    }

    /**
     * Ends a running drag, and takes a click on the box without opening a list.
     */
    @Override
    public boolean clickOnShowAll(float x, float y) {
        if (this.dragging) {
            this.dragging = false;
            return true;
        }
        if (!this.isVisible() || this.getRectangle() == null) {
            return false;
        }
        return this.getRectangle().contains(x, y);
    }
}
