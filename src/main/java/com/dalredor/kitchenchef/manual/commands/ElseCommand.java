/*
 * An else block in blue that links itself with its IfCommand in both directions on construction.
 * Through IfCommand.addLinkedCommand, any end block already linked to that if is then linked with
 * this else as well, so the three form one group.
 */
package com.dalredor.kitchenchef.manual.commands;

import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.MainPanel;
import com.dalredor.kitchenchef.manual.Commands;
import com.badlogic.gdx.math.Rectangle;

public class ElseCommand extends Command {

    private final IfCommand command;

    public ElseCommand(MainPanel mainPanel, IfCommand command) {
        super(Commands.ELSE, "else", Command.COLOR_BLUE, Command.COLOR_BLUE_STRING, mainPanel);
        this.command = command;

        super.addLinkedCommand(command);
        command.addLinkedCommand(this);
    }

    @Override
    public Command getClone() {
        ElseCommand cmd = new ElseCommand(super.getMainPanel(), (IfCommand) this.command.getClone());
        cmd.setMouseRectangle(new Rectangle(this.getMouseRectangle()));
        return cmd;
    }

    @Override
    public void render(GameScreen g, float x, float y) {
        super.render(g, x, y);
    }

}
