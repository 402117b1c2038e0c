/*
 * An end block in blue that links itself with its IfCommand in both directions on construction.
 * IfCommand.addLinkedCommand then also links it with an else block already attached, so the if,
 * else and end each list the other two.
 */
package com.dalredor.kitchenchef.manual.commands;

import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.MainPanel;
import com.dalredor.kitchenchef.manual.Commands;
import com.badlogic.gdx.math.Rectangle;

public class EndCommand extends Command {

    private final IfCommand command;

    public EndCommand(MainPanel mainPanel, IfCommand command) {
        super(Commands.END, "end", Command.COLOR_BLUE, Command.COLOR_BLUE_STRING, mainPanel);
        this.command = command;

        super.addLinkedCommand(command);
        command.addLinkedCommand(this);
    }

    @Override
    public Command getClone() {
        EndCommand cmd = new EndCommand(super.getMainPanel(), (IfCommand) this.command.getClone());
        cmd.setMouseRectangle(new Rectangle(this.getMouseRectangle()));
        return cmd;
    }

    @Override
    public void render(GameScreen g, float x, float y) {
        super.render(g, x, y);
    }

}
