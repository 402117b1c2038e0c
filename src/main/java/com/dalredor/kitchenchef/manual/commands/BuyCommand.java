/*
 * A green "Buy" block with no explanation that draws like the base Command; its clone is a fresh
 * BuyCommand on the same panel, with no other state copied.
 */
package com.dalredor.kitchenchef.manual.commands;

import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.MainPanel;
import com.dalredor.kitchenchef.manual.Commands;

public class BuyCommand extends Command {

    public BuyCommand(MainPanel mainPanel) {
        super(Commands.BUY, "Buy", Command.COLOR_GREEN, Command.COLOR_GREEN_STRING, mainPanel);
    }

    @Override
    public Command getClone() {
        return new BuyCommand( super.getMainPanel());
    }

    @Override
    public void render(GameScreen g, float x, float y) {
        super.render(g, x, y);
    }

}
