/*
 * A green put-down block carrying a four-line explanation, whose box is sized at construction with
 * the MainPanel acting as the screen. Its clone copies the mouse rectangle through libGDX's
 * Rectangle copy constructor, so a mouse rectangle must be set before getClone is called.
 */
package com.dalredor.kitchenchef.manual.commands;

import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.MainPanel;
import com.dalredor.kitchenchef.manual.Commands;
import com.badlogic.gdx.math.Rectangle;

public class FreeCommand extends Command {

    public FreeCommand(MainPanel mainPanel) {
        super(Commands.FREE, "Put down", Command.COLOR_GREEN, Command.COLOR_GREEN_STRING, mainPanel);
        super.setExplanation(
                "With the put down command you can\n" +
                "give your cooking free.\n" +
                "Every other player can\n" +
                "take that cooking after that."
        );
        super.checkExplanationRectangle(mainPanel);
    }

    @Override
    public Command getClone() {
        FreeCommand command = new FreeCommand(super.getMainPanel());
        command.setMouseRectangle(new Rectangle(this.getMouseRectangle()));
        return command;
    }

    @Override
    public void render(GameScreen g, float x, float y) {
        super.render(g, x, y);
    }

}
