/*
 * A condition block whose IfStatement holds IfConditions, each a row of five Showables: object,
 * check, comparator, result and logic. Layout, show-all clicks and drawing are handed to the
 * statement, and the block grows by one 30 pixel row per condition. Else and end blocks join it
 * through addLinkedCommand so the group stays mutually linked. When loading, addCondition must be
 * called before restoreValues so that a condition exists for every saved block of five.
 */
package com.dalredor.kitchenchef.manual.commands;

import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.DrawString;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.MainPanel;
import com.dalredor.kitchenchef.manual.Commands;
import com.dalredor.kitchenchef.manual.ProgrammingSaveHelper;
import com.dalredor.kitchenchef.manual.compare.IfCondition;
import com.dalredor.kitchenchef.manual.compare.IfStatement;
import com.badlogic.gdx.math.Rectangle;

public class IfCommand extends Command {

    private IfStatement statement;

    public IfCommand(MainPanel mainPanel) {
        this(mainPanel, Commands.IF, "If");
        super.setExplanation(
                "With the If command you can\n" +
                "choose which condition must be met\n" +
                "to execute the next command."
        );
        super.checkExplanationRectangle(mainPanel);
    }

    public IfCommand(MainPanel mainPanel, Commands command, String name) {
        super(command, name, Command.COLOR_BLUE, Command.COLOR_BLUE_STRING, mainPanel);
        this.statement = new IfStatement();
    }

    public IfStatement getStatement() {
        return this.statement;
    }

    public void setStatement(IfStatement statement) {
        this.statement = statement;
    }

    @Override
    public ProgrammingSaveHelper getSaveHelper() {
        ProgrammingSaveHelper saveHelper = super.getSaveHelper();
        // The helper is cleared, then five entries are written per condition in a fixed order: two
        // conditions give ten entries, with the second at indices 5 to 9, the same offsets
        // restoreValues reads.
        saveHelper.clear();

        for (int i = 0; i < this.statement.getCondition().size(); i++) {
            IfCondition condition = this.statement.getCondition().get(i);
            saveHelper.save(condition.getConditionObjectShowable());
            saveHelper.save(condition.getConditionShowable());
            saveHelper.save(condition.getComparatorShowable());
            saveHelper.save(condition.getResultShowable());
            saveHelper.save(condition.getLogicShowable());
        }

        return saveHelper;
    }

    public void addCondition(ProgrammingSaveHelper saveHelper) {
        int max = 5;
        // Adds one condition per block of five beyond the first, so ten entries add one; the first
        // block fills condition 0, which must already exist.
        for (int i = 0; i < saveHelper.getSize(); i += max) {
            if (i > 0) {
                this.statement.getCondition().add(new IfCondition());
            }
        }
    }

    @Override
    public void restoreValues(ProgrammingSaveHelper saveHelper) {
        super.restoreValues(saveHelper);

        int max = 5;

        for (int i = 0; i < saveHelper.getSize(); i += max) {
            // Entries i to i + 4 fill condition i / 5, so entry 5 starts condition 1.
            IfCondition condition = this.statement.getCondition().get(i / max);
            saveHelper.restore(condition.getConditionObjectShowable(), i + 0);
            // Each setObject follows the restore it depends on: the first uses the restored object
            // choice, and the second uses that together with the restored check choice.
            condition.setObject(
                    condition.getNeededChecksObject(condition.getConditionObjectShowable().getChoseResult())
            );
            saveHelper.restore(condition.getConditionShowable(), i + 1);
            condition.setObject(
                    condition.getNeededChecksObject(condition.getConditionObjectShowable().getChoseResult()),
                    condition.getNeededChecks(condition.getConditionShowable().getChoseResult())
            );
            saveHelper.restore(condition.getComparatorShowable(), i + 2);
            saveHelper.restore(condition.getResultShowable(), i + 3);
            saveHelper.restore(condition.getLogicShowable(), i + 4);
            // Marks the condition as not new once all five of its entries are restored.
            condition.setNewObject(false);
        }
    }

    @Override
    public void addLinkedCommand(Command command) {
        super.addLinkedCommand(command);

        // Every other member is linked with the new one in both directions: after an else and an
        // end join, the if, else and end each list the other two.
        for (Command linkCommand : super.getLinkedCommands()) {
            if (!linkCommand.equals(command)) {
                linkCommand.addLinkedCommand(command);
                command.addLinkedCommand(linkCommand);
            }
        }
    }

    @Override
    public int getHeight() {
        // One 30 pixel row per condition, so three conditions give 90.
        return this.statement.getCondition().size() * super.getHeight();
    }

    @Override
    public Command getClone() {
        IfCommand command = new IfCommand(super.getMainPanel());
        command.statement = this.statement.getClone();
        command.setMouseRectangle(new Rectangle(this.getMouseRectangle()));
        return command;
    }

    @Override
    public boolean clickOnShowAll(float x, float y) {
        return this.statement.clickOnShowAll(x, y);
    }

    @Override
    public boolean isShowAll() {
        return this.statement.isShowAll();
    }

    @Override
    public void setShowAll(boolean showAll) {
        if (showAll == true) {
            super.setShowAll(true);
        } else {
            this.statement.setShowAll(showAll);
        }
    }

    @Override
    public void setNeedToBeInitialized() {
        this.setNeedToBeInitialized(true);
        // The statement is flagged as well, so the next setRectangles lays out its conditions once
        // and then clears this command's flag.
        this.statement.setNeedToBeInitialized();
    }

    @Override
    public void setRectangles(GameScreen g, float x, float y) {
        if (this.needToBeInitialized()) {
            this.statement.setRectangles(g, x, y);

            this.setNeedToBeInitialized(false);
        }
    }

    @Override
    public void render(GameScreen g, float x, float y) {
        // The label is drawn directly instead of through renderString, so no explanation text is
        // drawn here.
        g.drawString(this.getText(), x + 5, y + 3, this.getColorString(), AssetLoader.font20, DrawString.BEGIN, false, false);

        this.statement.render(g, x, y);
    }

    @Override
    public void renderShowAll(GameScreen g, float x, float y) {
        this.statement.renderShowAll(g, x, y);
    }

    @Override
    public void renderFillProgram(GameScreen g, float x, float y) {
        this.checkWidth(g);

        // The statement draws the fill instead of the base renderFill, so the explanation box is
        // not filled here.
        this.statement.renderFill(g, x, y);
    }

    @Override
    public void renderFillShowAll(GameScreen g, float x, float y) {
        this.statement.renderFillShowAll(g, x, y);
    }

}
