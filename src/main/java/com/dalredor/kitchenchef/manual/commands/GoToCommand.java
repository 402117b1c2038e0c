/*
 * A movement block whose target is picked from a drop-down Showable that lists each board action
 * point's content followed by five memory slots. Whenever the command is flagged for
 * initialisation, setShowableRectangles builds that list and places it right of the label, keeping
 * the earlier pick. Rendering, show-all clicks and saving all go through this one Showable.
 * setRectangles or renderFillProgram must run before render, because render uses the Showable
 * without a null check.
 */
package com.dalredor.kitchenchef.manual.commands;

import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.MainPanel;
import com.dalredor.kitchenchef.manual.Commands;
import com.dalredor.kitchenchef.manual.ProgrammingSaveHelper;
import com.dalredor.kitchenchef.manual.Showable;
import com.dalredor.kitchenchef.manual.mem.MemoryHelper;
import com.badlogic.gdx.math.Rectangle;

public class GoToCommand extends Command {

    private Showable choseShowable;

    public GoToCommand(MainPanel mainPanel) {
        this(mainPanel, Commands.GOTO, "GoTo");
        super.setExplanation(
                "With the GoTo command the player\n" +
                "will go to that point."
        );
        super.checkExplanationRectangle(mainPanel);
    }

    /**
     * Lets subclasses reuse this layout under another command kind and label; no explanation is
     * set here.
     */
    public GoToCommand(MainPanel mainPanel, Commands command, String name) {
        super(command, name, Command.COLOR_GREEN, Command.COLOR_GREEN_STRING, mainPanel);
    }

    @Override
    public Command getClone() {
        GoToCommand command = new GoToCommand(super.getMainPanel());
        // The clone refers to the same Showable object until its own setShowableRectangles builds
        // a new one.
        command.choseShowable = this.choseShowable;
        command.setMouseRectangle(new Rectangle(this.getMouseRectangle()));
        return command;
    }

    @Override
    public ProgrammingSaveHelper getSaveHelper() {
        ProgrammingSaveHelper saveHelper = super.getSaveHelper();
        // The helper is cleared on every call, so it holds exactly one entry, the Showable, which
        // restoreValues reads back at index 0.
        saveHelper.clear();
        saveHelper.save(this.choseShowable);

        return saveHelper;
    }

    @Override
    public void restoreValues(ProgrammingSaveHelper saveHelper) {
        super.restoreValues(saveHelper);
        saveHelper.restore(this.choseShowable, 0);
    }

    public void setChoseShowable(Showable showable) {
        this.choseShowable = showable;
    }

    public Showable getChoseShowable() {
        return this.choseShowable;
    }

    @Override
    public boolean clickOnShowAll(float x, float y) {
        if (this.choseShowable.clickOnShowAll(x, y)) {
            if (this.choseShowable.isShowAll()) {
                this.setOtherShowAll(false, this.choseShowable);
            }
            return true;
        }
        return false;
    }

    private void setOtherShowAll(boolean showAll, Showable showable) {
        if (!this.choseShowable.equals(showable)) {
            this.choseShowable.setShowAll(showAll);
        }
    }

    @Override
    public boolean isShowAll() {
        // Before the first layout there is no Showable, so the list is reported as closed.
        if (this.choseShowable == null) {
            return false;
        }
        return this.choseShowable.isShowAll();
    }

    @Override
    public void setShowAll(boolean showAll) {
        // Opening sets only the base flag, while closing goes to the Showable, which holds the
        // open state that isShowAll reads.
        if (showAll == true) {
            super.setShowAll(true);
        } else {
            this.choseShowable.setShowAll(showAll);
        }
    }

    @Override
    public void setNeedToBeInitialized() {
        this.setNeedToBeInitialized(true);
    }

    @Override
    public void setRectangles(GameScreen g, float x, float y) {
        if (this.needToBeInitialized()) {
            this.checkWidth(g);
            // The Showable starts 10 pixels right of the label, the same offset renderFillProgram
            // uses, which is why checkWidth has to run first.
            this.setShowableRectangles(g,x + this.getWidth() + 10, y);

            this.setNeedToBeInitialized(false);
        }
    }

    public void setShowableRectangles(GameScreen g, float x, float y) {
        float[] colorChose = new float[] {
                Math.min(COLOR_GREEN[0] + 0.2f, 1), Math.min(COLOR_GREEN[1] + 0.2f, 1), Math.min(COLOR_GREEN[2] + 0.2f, 1)
        };
        super.setNeedToBeInitialized(false);

        // One entry per action point, then five memory slots: three action points give eight
        // entries, with indices 3 to 7 reading "Mem 1" to "Mem 5".
        String[] results = new String[MemoryHelper.MAX_MEMORY + getBoard().getActionPoints().size()];
        for (int i = 0; i < MemoryHelper.MAX_MEMORY + getBoard().getActionPoints().size(); i++) {
            if (i < getBoard().getActionPoints().size()) {
                results[i] = getBoard().getActionPoints().get(i).getContent().toString();
            } else {
                results[i] = "Mem " + (i + 1 - getBoard().getActionPoints().size());
            }
        }
        float width = 0;
        for (String res : results) {
            // The width is the widest entry in font15; headless runs have no glyph layout and use
            // a fixed 100 instead.
            if (!GameScreen.headless) {
                g.getGlyphLayout().setText(AssetLoader.font15, res);
                if (width < g.getGlyphLayout().width) {
                    width = g.getGlyphLayout().width;
                }
            } else {
                width = 100;
            }
        }

        int chosePosition = 0;
        String choseResult = results[0];
        // A rebuild keeps the previous pick's position and text, while a first build selects the
        // first entry.
        if (this.choseShowable != null) {
            chosePosition = this.choseShowable.getChosePosition();
            choseResult = this.choseShowable.getChoseResult();
        }
        this.choseShowable = new Showable(COLOR_GREEN, colorChose, COLOR_GREEN_STRING);
        this.choseShowable.setRectangle(new Rectangle(x, y, width + 10, 26));
        this.choseShowable.setResults(results);
        this.choseShowable.setChoseResult(choseResult);
        this.choseShowable.setChosePosition(chosePosition);
    }

    @Override
    public void render(GameScreen g, float x, float y) {
        super.render(g, x, y);
        this.choseShowable.renderSpriteProgram(g, x, y);
    }

    @Override
    public void renderShowAll(GameScreen g, float x, float y) {
        this.choseShowable.renderSpriteShowAll(g, x, y);
    }

    @Override
    public void renderFillProgram(GameScreen g, float x, float y) {
        this.checkWidth(g);

        if (this.needToBeInitialized()) {
            this.setShowableRectangles(g,x + 10 + getWidth(), y);
        }
        float[] colors = this.choseShowable.getColor();
        g.getRenderer().setColor(colors[0], colors[1], colors[2], 1);
        // The background spans from x to 5 pixels past the Showable's right edge: with x at 100, a
        // label 40 wide and a list 70 wide, the Showable sits at 150 and the width is 5 + 150 + 70
        // - 100 = 125.
        float rectWidth = 5 + this.choseShowable.getRectangle().x + this.choseShowable.getRectangle().width - x;
        g.getRenderer().rect(x, y + 1, rectWidth, 28);
        this.choseShowable.renderFillProgram(g, x, y);
    }

    @Override
    public void renderFillShowAll(GameScreen g, float x, float y) {
        this.checkWidth(g);

        this.choseShowable.renderFillShowAll(g, x, y);
    }

}
