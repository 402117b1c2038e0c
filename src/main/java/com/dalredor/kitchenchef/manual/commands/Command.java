/*
 * Base for the blocks of the manual programming screen: each holds a label, fill and text colours,
 * a command kind and a save helper, and draws itself through GameScreen in two passes. The fill
 * pass (renderFill, renderFillProgram) draws the shape rectangles, and the text pass (render,
 * renderString) draws the strings over them. The label width and the explanation box size are
 * measured lazily from the font's glyph layout and then cached. The show-all, rectangle, save and
 * restore hooks do nothing here and are overridden by subclasses, and linked commands are only
 * stored.
 */
package com.dalredor.kitchenchef.manual.commands;

import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.DrawString;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.MainPanel;
import com.dalredor.kitchenchef.game.game.KitchenBoard;
import com.dalredor.kitchenchef.game.interfaces.Render;
import com.dalredor.kitchenchef.game.interfaces.Think;
import com.dalredor.kitchenchef.manual.Commands;
import com.dalredor.kitchenchef.manual.ProgrammingSaveHelper;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;
import java.util.List;

public abstract class Command implements Render, Think {

    /**
     * Fill colours are RGBA arrays in 0..1, and each *_STRING partner is a darker tone used for
     * text drawn on that fill.
     */
    public static final float[] COLOR_GREEN = new float[] {
            152 / 255f, 183 / 255f, 89 / 255f, 1};
    public static final float[] COLOR_GREEN_STRING = new float[] {
            74 / 255f, 87 / 255f, 45 / 255f, 1};

    public static final float[] COLOR_BLUE = new float[] {
            125 / 255f, 153 / 255f, 218 / 255f, 1};
    public static final float[] COLOR_BLUE_STRING = new float[] {
            56 / 255f, 69 / 255f, 111 / 255f, 1};

    public static final float[] COLOR_YELLOW = new float[] {
            255 / 255f, 233 / 255f, 132 / 255f, 1};
    public static final float[] COLOR_YELLOW_STRING = new float[] {
            124 / 255f, 110 / 255f, 54 / 255f, 1};

    public static final float[] COLOR_RED = new float[] {
            218 / 255f, 121 / 255f, 102 / 255f, 1};
    public static final float[] COLOR_RED_STRING = new float[] {
            113 / 255f, 50 / 255f, 36 / 255f, 1};

    private final String text;
    private final float[] color;
    private final float[] colorString;
    private final float[] colorChoose;
    private final Commands command;
    private final MainPanel mainPanel;
    private final ProgrammingSaveHelper saveHelper;

    /**
     * Label width in pixels; 0 means not yet measured, which is the signal checkWidth uses to
     * measure it.
     */
    private float width;

    private boolean showAll = false;

    private boolean needToBeInitialized = false;
    private final List<Command> linkedCommands = new ArrayList<>();

    private Rectangle mouseRectangle;

    /**
     * Explanation lines split on newlines; while this is null, both explanation render methods
     * skip drawing.
     */
    private String[] explanation = null;
    /**
     * Cached size of the explanation box, built once by checkExplanationRectangle;
     * renderExplanation reads it, so it must exist before the explanation text is drawn.
     */
    private Rectangle explanationRectangle = null;
    private boolean showExplanation = false;

    public Command(Commands command, String text, float[] color, float[] colorString, MainPanel mainPanel) {
        this.command = command;
        this.text = text;
        this.color = color;
        this.colorString = colorString;
        this.mainPanel = mainPanel;
        // Highlight colour: each RGB channel is raised by 0.2 and capped at 1, so green's red
        // channel 152/255≈0.60 becomes 0.80 while yellow's 255/255 stays 1; it has no alpha entry.
        this.colorChoose = new float[] {
                Math.min(this.color[0] + 0.2f, 1), Math.min(this.color[1] + 0.2f, 1), Math.min(this.color[2] + 0.2f, 1)
        };
        this.saveHelper = new ProgrammingSaveHelper(command);

        // MainPanel serves as the GameScreen so the label can be measured at once; with no glyph
        // layout yet, the width stays 0 and a later checkWidth measures it.
        this.checkWidth(mainPanel);
    }

    abstract public Command getClone();

    public String[] getExplanation() {
        return this.explanation;
    }

    public void setExplanation(String text) {
        // An already built explanation box keeps its size, since checkExplanationRectangle only
        // builds it while it is null.
        this.explanation = text.split("\n");
    }

    public boolean isShowExplanation() {
        return this.showExplanation;
    }

    public void setShowExplanation(boolean showExplanation) {
        this.showExplanation = showExplanation;
    }

    public ProgrammingSaveHelper getSaveHelper() {
        return this.saveHelper;
    }

    public void restoreValues(ProgrammingSaveHelper saveHelper) {}

    public void setWidth(float width) {
        this.width = width;
    }

    public List<Command> getLinkedCommands() {
        return this.linkedCommands;
    }

    public void addLinkedCommand(Command command) {
        this.linkedCommands.add(command);
    }

    public void setNeedToBeInitialized() {
        this.needToBeInitialized = true;
    }

    public void setNeedToBeInitialized(boolean needToBeInitialized) {
        this.needToBeInitialized = needToBeInitialized;
    }

    public boolean needToBeInitialized() {
        return this.needToBeInitialized;
    }

    public boolean isShowAll() {
        return this.showAll;
    }

    public int getHeight() {
        return 30;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public Rectangle getMouseRectangle() {
        return this.mouseRectangle;
    }

    public void setMouseRectangle(Rectangle rectangle) {
        this.mouseRectangle = rectangle;
    }

    public void setRectangles(GameScreen g, float x, float y) {

    }

    public boolean dragOnShowAll(float x, float y) {
        return false;
    }

    public boolean clickOnShowAll(float x, float y) {
        return false;
    }

    public Commands getCommand() {
        return this.command;
    }

    public float[] getColorString() {
        return this.colorString;
    }

    public float[] getColor() {
        return this.color;
    }

    public float[] getColorChoose() {
        return this.colorChoose;
    }

    public String getText() {
        return this.text;
    }

    public float getWidth() {
        return this.width;
    }

    public MainPanel getMainPanel() {
        return this.mainPanel;
    }

    public KitchenBoard getBoard() {
        return this.mainPanel.getGame().getBoard();
    }

    @Override
    public void think(float delta) {

    }

    @Override
    public void render(GameScreen g, float x, float y) {
        this.renderString(g, x, y);
    }

    public void renderShowAll(GameScreen g, float x, float y) {

    }

    public void renderExplanation(GameScreen g, float x, float y) {
        if (this.showExplanation && this.explanation != null) {
            for (int i = 0; i < this.explanation.length; i++) {
                // Each line sits 30 pixels below the previous one, 5 pixels inside the box that
                // renderExplanationFill draws at x - width - 15, so the explanation appears left
                // of the command.
                g.drawString(this.explanation[i], x - this.explanationRectangle.width - 10, y + 10 + i * 30, this.getColorString(), AssetLoader.font20, DrawString.BEGIN, false, false);
            }
        }
    }

    public void renderString(GameScreen g, float x, float y) {
        g.drawString(this.getText(), x + 5, y + 3, this.getColorString(), AssetLoader.font20, DrawString.BEGIN, false, false);
        this.renderExplanation(g, x, y);
    }

    public void renderFillProgram(GameScreen g, float x, float y) {
        this.renderFill(g, x, y);
    }

    public void renderFillShowAll(GameScreen g, float x, float y) {

    }

    public void renderExplanationFill(GameScreen g, float x, float y) {
        if (this.showExplanation && this.explanation != null) {
            this.checkExplanationRectangle(g);

            g.getRenderer().setColor(this.color[0], this.color[1], this.color[2], 1);
            // For example, four lines give a box 130 pixels tall, starting at y and extending
            // downwards.
            g.getRenderer().rect(x - this.explanationRectangle.width - 15, y, this.explanationRectangle.width, this.explanationRectangle.height);
        }
    }

    public void renderFill(GameScreen g, float changeX, float changeY) {
        g.getRenderer().setColor(this.color[0], this.color[1], this.color[2], 1);
        // A height of 28 at y + 1 leaves a one-pixel gap inside the 30 pixel row from getHeight,
        // and the extra 10 pixels pad the label drawn at x + 5.
        g.getRenderer().rect(changeX, changeY + 1, this.width + 10, 28);
        this.renderExplanationFill(g, changeX, changeY);
    }

    public void renderLine(GameScreen g, float x, float y) {

    }

    public void checkWidth(GameScreen g) {
        // Measures only once: a positive width is kept, and without a glyph layout nothing
        // changes.
        if (this.width <= 0) {
            if (g.getGlyphLayout() != null) {
                g.getGlyphLayout().setText(AssetLoader.font20, this.text);
                this.width = g.getGlyphLayout().width;
            }
        }
    }

    public void checkExplanationRectangle(GameScreen g) {
        if (this.explanation != null && this.explanationRectangle == null) {
            float width = 0;

            for (String expl : this.explanation) {
                if (g.getGlyphLayout() != null) {
                    g.getGlyphLayout().setText(AssetLoader.font20, expl);
                    if (width < g.getGlyphLayout().width) {
                        width = g.getGlyphLayout().width;
                    }
                }
            }

            // The width is the widest line plus 10 and the height is 30 per line plus 10, so four
            // lines reaching 250 pixels give 260 by 130; without a glyph layout the box is still
            // cached, with width 10.
            this.explanationRectangle = new Rectangle(0, 0, width + 10, this.explanation.length * 30 + 10);
        }
    }

}
