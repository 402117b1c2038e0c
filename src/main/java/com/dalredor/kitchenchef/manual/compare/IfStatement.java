/*
 * Holds an ordered list of IfCondition rows, starting with one, and stacks them vertically 30
 * units apart for layout and drawing. Clicks go through clickOnShowAll, which can append a row or
 * cut off the rows after the clicked one. Either change flags every row for re-layout, so that
 * setRectangles or renderFill recompute positions before the rows are used. getClone builds a new
 * list of per-row clones, so edits to the copy's list do not touch this one.
 */
package com.dalredor.kitchenchef.manual.compare;

import com.dalredor.kitchenchef.backend.GameScreen;

import java.util.ArrayList;
import java.util.List;

public class IfStatement {

    private List<IfCondition> condition;

    public IfStatement() {
        this.condition = new ArrayList<>();
        this.condition.add(new IfCondition());
    }

    /**
     * Used only by getClone; each row is copied through IfCondition.getClone rather than shared.
     */
    private IfStatement(List<IfCondition> condition) {
        this.condition = new ArrayList<>();
        for (IfCondition con : condition) {
            this.condition.add(con.getClone());
        }
    }

    public IfStatement getClone() {
        return new IfStatement(this.condition);
    }

    public List<IfCondition> getCondition() {
        return condition;
    }

    public void setShowAll(boolean showAll) {
        for (IfCondition con : this.condition) {
            con.setShowAll(showAll);
        }
    }

    public boolean isShowAll() {
        for (IfCondition con : this.condition) {
            if (con.isShowAll()) {
                return (true);
            }
        }

        return (false);
    }

    /**
     * Stops at the first row that accepts the click and returns true; returns false if no row
     * does.
     */
    public boolean clickOnShowAll(float changeX, float changeY) {
        for (int i = 0; i < this.condition.size(); i++) {
            final IfCondition con = this.condition.get(i);
            if (con.clickOnShowAll(changeX, changeY) == true) {
                if (con.isNewConditionNeeded()) {
                    this.condition.add(new IfCondition());
                    // Appending a row changes the list, so every row is flagged for its rectangles
                    // to be rebuilt on the next layout pass.
                    setNeedToBeInitialized();
                } else if (con.shouldDeleteAfter()) {
                    // Removes from the end down to index i+1, so the clicked row stays; for
                    // example, with 4 rows and i = 1, indices 3 and then 2 are removed.
                    for (int del = this.condition.size() - 1; del >= i + 1; del--) {
                        this.condition.remove(this.condition.get(del));
                    }
                    setNeedToBeInitialized();
                }
                return (true);
            }
        }

       return (false);
    }

    public void setNeedToBeInitialized() {
        for (IfCondition con : this.condition) {
            con.setNeedToBeInitialized();
        }
    }

    /**
     * Only rows flagged as needing initialization get new rectangles, but addY advances for every
     * row so later rows keep their slot.
     */
    public void setRectangles(final GameScreen cpGameScreen, float changeX, float changeY) {
        float addY = 0;
        for (IfCondition con : this.condition) {
            if (con.needsToBeInitialized()) {
                // Rows are indented 25 units from changeX and placed addY below changeY.
                con.setRectangles(changeX+25, changeY+addY, cpGameScreen);
            }
            addY += 30;
        }
    }

    public void render(final GameScreen cpGameScreen, float changeX, float changeY) {
        float addY = 0;
        for (IfCondition con : this.condition) {
            // Each row is drawn with x 0 and y equal to its stacking offset.
            con.renderSpriteProgram(cpGameScreen, 0, addY);
            addY += 30 ;
        }
    }

    public void renderShowAll(final GameScreen cpGameScreen, float changeX, float changeY) {
        float addY = 0;
        for (IfCondition con : this.condition) {
            con.renderSpriteShowAll(cpGameScreen, 0, addY);
            addY += 30 ;
        }
    }

    public void renderFill(final GameScreen cpGameScreen, float changeX, float changeY) {
        float addY = 0;
        for (IfCondition con : this.condition) {
            if (con.needsToBeInitialized()) {
                con.setRectangles(changeX+25, changeY+addY, cpGameScreen);
            }
            float[] currColor = con.getConditionShowable().getColor();
            cpGameScreen.getRenderer().setColor(currColor[0], currColor[1], currColor[2], 1);
            // The background runs from changeX to 5 units past the right edge of the logic
            // selector; for example, changeX 100 with a rectangle at x 300 and width 40 gives 245.
            float width = 5 + con.getLogicShowable().getRectangle().x + con.getLogicShowable().getRectangle().width - changeX;
            // A height of 28, starting 1 unit below the row top, leaves a gap between rows spaced
            // 30 apart.
            cpGameScreen.getRenderer().rect(changeX, changeY + addY+1, width, 28);
            con.renderFillProgram(cpGameScreen, 0, addY);
            addY += 30;
        }
    }

    public void renderFillShowAll(final GameScreen cpGameScreen, float changeX, float changeY) {
        float addY = 0;
        for (IfCondition con : this.condition) {
            con.renderFillShowAll(cpGameScreen, 0, addY);
            addY += 30 ;
        }
    }
}
