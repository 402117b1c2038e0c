/*
 * A GoTo variant under the GOTOUSE kind with its own three-line explanation, taking all layout,
 * saving and rendering from GoToCommand. Its clone shares the chosen Showable and needs a mouse
 * rectangle to be set already.
 */
package com.dalredor.kitchenchef.manual.commands;

import com.dalredor.kitchenchef.game.MainPanel;
import com.dalredor.kitchenchef.manual.Commands;
import com.badlogic.gdx.math.Rectangle;

public class GoToUseCommand extends GoToCommand {

    public GoToUseCommand(MainPanel mainPanel) {
        super(mainPanel, Commands.GOTOUSE, "GoToUse");
        super.setExplanation(
                "With the GoToUse command the player\n" +
                "will go to that point and\n" +
                "will use it."
        );
        super.checkExplanationRectangle(mainPanel);
    }

    @Override
    public Command getClone() {
        GoToUseCommand command = new GoToUseCommand(super.getMainPanel());
        command.setChoseShowable(this.getChoseShowable());
        command.setMouseRectangle(new Rectangle(this.getMouseRectangle()));
        return command;
    }

}
