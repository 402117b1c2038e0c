/*
 * A yellow memory block that writes one of the five memory slots. Its four drop-downs (slot,
 * value source, function and point) live in a MemoryHelper, which is placed right of the label
 * whenever the command or the helper is flagged for initialisation. Saving writes the four
 * Showables in that order, and restoring reapplies the value source and the function between the
 * restores, so the dependent lists and their visibility match the saved choice.
 */
package com.dalredor.kitchenchef.manual.commands;

import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.MainPanel;
import com.dalredor.kitchenchef.manual.Commands;
import com.dalredor.kitchenchef.manual.ProgrammingSaveHelper;
import com.dalredor.kitchenchef.manual.Showable;
import com.dalredor.kitchenchef.manual.mem.MemoryChoose;
import com.dalredor.kitchenchef.manual.mem.MemoryHelper;
import com.badlogic.gdx.math.Rectangle;

public class MemoryCommand extends Command {

    private MemoryHelper memoryHelper;

    public MemoryCommand(MainPanel mainPanel) {
        super(Commands.MEMORY, "Memory", Command.COLOR_YELLOW, Command.COLOR_YELLOW_STRING, mainPanel);
        this.memoryHelper = new MemoryHelper();
        super.setExplanation(
                "With the Memory command you can\n" +
                "keep a point, a cooking or a value\n" +
                "in one of five memory slots."
        );
        super.checkExplanationRectangle(mainPanel);
    }

    public MemoryHelper getMemoryHelper() {
        return this.memoryHelper;
    }

    @Override
    public Command getClone() {
        MemoryCommand command = new MemoryCommand(super.getMainPanel());
        // The clone gets copies of the drop-downs; the palette block is never laid out, so a clone
        // of it starts empty.
        command.memoryHelper = this.memoryHelper.getClone();
        command.setMouseRectangle(new Rectangle(this.getMouseRectangle()));
        return command;
    }

    @Override
    public ProgrammingSaveHelper getSaveHelper() {
        ProgrammingSaveHelper saveHelper = super.getSaveHelper();
        // Four entries: slot, value source, function and point, the order restoreValues reads.
        saveHelper.clear();
        saveHelper.save(this.memoryHelper.getVariableShowable());
        saveHelper.save(this.memoryHelper.getValueChooseShowable());
        saveHelper.save(this.memoryHelper.getValueFunctionShowable());
        saveHelper.save(this.memoryHelper.getValueFunctionPointShowable());
        return saveHelper;
    }

    /**
     * Needs a layout first. The value source is reapplied before the function is restored (this may
     * swap in a number Showable), and the function before the point, so the point list and the
     * visibility follow the saved function.
     */
    @Override
    public void restoreValues(ProgrammingSaveHelper saveHelper) {
        super.restoreValues(saveHelper);
        saveHelper.restore(this.memoryHelper.getVariableShowable(), 0);
        saveHelper.restore(this.memoryHelper.getValueChooseShowable(), 1);
        String choose = this.memoryHelper.getValueChooseShowable().getChoseResult();
        this.memoryHelper.setChoose(choose);
        saveHelper.restore(this.memoryHelper.getValueFunctionShowable(), 2);
        if (!MemoryChoose.EMPTY.getValueString().equals(choose)) {
            this.memoryHelper.setFunction(choose);
        }
        saveHelper.restore(this.memoryHelper.getValueFunctionPointShowable(), 3);
    }

    @Override
    public boolean clickOnShowAll(float x, float y) {
        return this.memoryHelper.clickOnShowAll(x, y);
    }

    @Override
    public boolean dragOnShowAll(float x, float y) {
        return this.memoryHelper.dragOnShowAll(x, y);
    }

    @Override
    public boolean isShowAll() {
        return this.memoryHelper.isShowAll();
    }

    @Override
    public void setShowAll(boolean showAll) {
        // As for GoTo, opening only sets the base flag; closing goes to the drop-downs.
        if (showAll) {
            super.setShowAll(true);
        } else if (this.memoryHelper.isShowAll()) {
            this.memoryHelper.setShowAll(false);
        }
    }

    @Override
    public void setNeedToBeInitialized() {
        this.setNeedToBeInitialized(true);
        this.memoryHelper.setNeedToBeInitialized();
    }

    @Override
    public void setRectangles(GameScreen g, float x, float y) {
        if (this.needToBeInitialized() || this.memoryHelper.needsToBeInitialized()) {
            this.checkWidth(g);
            this.memoryHelper.setRectangles(g, x + this.getWidth() + 10, y);
            this.setNeedToBeInitialized(false);
        }
    }

    @Override
    public void render(GameScreen g, float x, float y) {
        super.render(g, x, y);
        this.memoryHelper.renderSpriteProgram(g, x, y);
    }

    @Override
    public void renderShowAll(GameScreen g, float x, float y) {
        this.memoryHelper.renderSpriteShowAll(g, x, y);
    }

    @Override
    public void renderFillProgram(GameScreen g, float x, float y) {
        this.setRectangles(g, x, y);
        // The background reaches 5 past the rightmost visible drop-down.
        Showable last = this.memoryHelper.getValueFunctionPointShowable();
        if (!last.isVisible()) {
            last = this.memoryHelper.getValueFunctionShowable();
            if (!last.isVisible()) {
                last = this.memoryHelper.getValueChooseShowable();
            }
        }
        g.getRenderer().setColor(this.getColor()[0], this.getColor()[1], this.getColor()[2], 1);
        g.getRenderer().rect(x, y + 1, 5 + last.getRectangle().x + last.getRectangle().width - x, 28);
        this.memoryHelper.renderFillProgram(g, x, y);
    }

    @Override
    public void renderFillShowAll(GameScreen g, float x, float y) {
        this.memoryHelper.renderFillShowAll(g, x, y);
    }

}
