/*
 * Builds every on-screen button in one pass and appends them to MainPanel's shared button list, in
 * groups for the main menu, the game screen, speed control, the end-of-game screen and the
 * programming tools. Each button is a fixed rectangle identified by its function string, with
 * positions computed around x 747, a right edge at 1495 and a bottom edge at 800. Several buttons
 * share or overlap a rectangle, so what the user sees depends on visibility: MainPanel hides every
 * button on each model change and lets the new model re-show the ones it needs. In headless runs
 * the image buttons receive no texture.
 */
package com.dalredor.kitchenchef.game;

import com.dalredor.kitchenchef.Constants;
import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.entity.ApoButton;
import com.dalredor.kitchenchef.entity.ApoButtonColor;
import com.dalredor.kitchenchef.entity.ApoButtonImage;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ButtonProvider {

    /**
     * The panel whose button list init both empties and refills.
     */
    private final MainPanel game;

    public ButtonProvider(MainPanel game) {
        this.game = game;
    }

    /**
     * CREATES ALL NEEDED BUTTONS
     */
    public void init() {
        // Clearing first makes init repeatable: the list is rebuilt rather than appended to, so no
        // button appears twice.
        this.game.getButtons().clear();
        ApoButton button;

        // One font is shared by all buttons, including the image buttons whose text is empty.
        BitmapFont font = AssetLoader.font30;
        // These locals are reassigned in every block before a button is built; only icon, in the
        // last two player buttons, carries over from an earlier block.
        String text = "";
        String function = "";
        int width, height, x, y;

        // BUTTONS MAIN MENU
        text = "Start";
        function = "menu_start";
        width = 350;
        height = 75;
        // Centres the 350-wide button on x 747: 747 - 175 = 572, so it spans 572 to 922. Simulate
        // below uses the same x and sits at y 668, leaving a 5-pixel gap under the 75-high Start
        // button, which ends at 663.
        x = 747 - width / 2;
        y = 588;
        button = new ApoButtonColor(x, y, width, height, function, text, Constants.COLOR_BLACK, Constants.COLOR_GREEN);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        text = "Simulate";
        function = "menu_simulate";
        width = 350;
        height = 75;
        x = 747 - width / 2;
        y = 668;
        button = new ApoButtonColor(x, y, width, height, function, text, Constants.COLOR_BLACK, Constants.COLOR_GREEN);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        text = "X";
        function = "main_exit";
        width = 75;
        height = 75;
        // Keeps the square exit button 5 pixels in from the right and bottom edges: x = 1495 - 75
        // - 5 = 1415 and y = 800 - 75 - 5 = 720.
        x = Constants.GAME_WIDTH - width - 5;
        y = Constants.GAME_HEIGHT - height - 5;
        button = new ApoButtonColor(x, y, width, height, function, text, Constants.COLOR_BLACK, Constants.COLOR_GREEN);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        // MAIN MENU
        text = "<";
        function = "menu_ai_left";
        width = 40;
        height = 40;
        // The four arrow pairs bracket a 300-pixel band centred on 747. Each left arrow spans 557
        // to 597 and each right arrow starts at 897, in rows at y 180, 280, 410 and 510.
        x = 597 - width;
        y = 180;
        button = new ApoButtonColor(x, y, width, height, function, text, Constants.COLOR_BLACK, Constants.COLOR_GREEN);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        text = ">";
        function = "menu_ai_right";
        width = 40;
        height = 40;
        x = 897;
        y = 180;
        button = new ApoButtonColor(x, y, width, height, function, text, Constants.COLOR_BLACK, Constants.COLOR_GREEN);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        text = "<";
        function = "menu_mission_left";
        width = 40;
        height = 40;
        x = 597 - width;
        y = 280;
        button = new ApoButtonColor(x, y, width, height, function, text, Constants.COLOR_BLACK, Constants.COLOR_GREEN);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        text = ">";
        function = "menu_mission_right";
        width = 40;
        height = 40;
        x = 897;
        y = 280;
        button = new ApoButtonColor(x, y, width, height, function, text, Constants.COLOR_BLACK, Constants.COLOR_GREEN);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        text = "<";
        function = "menu_level_left";
        width = 40;
        height = 40;
        x = 597 - width;
        y = 410;
        button = new ApoButtonColor(x, y, width, height, function, text, Constants.COLOR_BLACK, Constants.COLOR_GREEN);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        text = ">";
        function = "menu_level_right";
        width = 40;
        height = 40;
        x = 897;
        y = 410;
        button = new ApoButtonColor(x, y, width, height, function, text, Constants.COLOR_BLACK, Constants.COLOR_GREEN);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        text = "<";
        function = "menu_players_left";
        width = 40;
        height = 40;
        x = 597 - width;
        y = 510;
        button = new ApoButtonColor(x, y, width, height, function, text, Constants.COLOR_BLACK, Constants.COLOR_GREEN);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        text = ">";
        function = "menu_players_right";
        width = 40;
        height = 40;
        x = 897;
        y = 510;
        button = new ApoButtonColor(x, y, width, height, function, text, Constants.COLOR_BLACK, Constants.COLOR_GREEN);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        // GAME
        text = "menu";
        function = "game_menu";
        width = 120;
        height = 40;
        // Bottom-right, 5 pixels from both edges: x = 1495 - 120 - 5 = 1370 and y = 755. This
        // rectangle overlaps the exit button's, which runs from 1415 to 1490 across and 720 to 795
        // down.
        x = Constants.GAME_WIDTH - width - 5;
        y = Constants.GAME_HEIGHT - height - 5;
        button = new ApoButtonColor(x, y, width, height, function, text, Constants.COLOR_BLACK, Constants.COLOR_GREEN);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        // SPEED CHANGES
        text = "<";
        function = "game_speed_left";
        width = 40;
        height = 40;
        // The speed arrows bracket x 1071 to 1171 on the bottom row: the left one spans 1031 to
        // 1071, the right one 1171 to 1211, both at y 755.
        x = 1071 - width;
        y = Constants.GAME_HEIGHT - height - 5;
        button = new ApoButtonColor(x, y, width, height, function, text, Constants.COLOR_BLACK, Constants.COLOR_GREEN);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        text = ">";
        function = "game_speed_right";
        width = 40;
        height = 40;
        x = 1171;
        y = Constants.GAME_HEIGHT - height - 5;
        button = new ApoButtonColor(x, y, width, height, function, text, Constants.COLOR_BLACK, Constants.COLOR_GREEN);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        // SCREEN AFTER GAME
        text = "restart";
        function = "game_restart";
        width = 150;
        height = 40;
        // The three end-of-game buttons form one row at y 580 with 10-pixel gaps. Restart is
        // centred at 672 to 822, replay sits left at 747 - 225 - 10 = 512 (to 662), and new try
        // sits right at 747 + 75 + 10 = 832 (to 982).
        x = 747 - width / 2;
        y = 580;
        button = new ApoButtonColor(x, y, width, height, function, text, Constants.COLOR_BLACK, Constants.COLOR_GREEN);
        button.setMouseOver("Restart the same game");
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        text = "replay";
        function = "game_replay";
        width = 150;
        height = 40;
        x = 747 - 3 * width / 2 - 10;
        y = 580;
        button = new ApoButtonColor(x, y, width, height, function, text, Constants.COLOR_BLACK, Constants.COLOR_GREEN);
        button.setMouseOver("Replay the game");
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        text = "new try";
        function = "game_nextstart";
        width = 150;
        height = 40;
        x = 747 + width / 2 + 10;
        y = 580;
        button = new ApoButtonColor(x, y, width, height, function, text, Constants.COLOR_BLACK, Constants.COLOR_GREEN);
        button.setMouseOver("Start a new game");
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        text = "start";
        function = "game_start_human";
        width = 150;
        height = 40;
        // Start and programm below get the identical rectangle, x 832 to 982 and y 755 to 795, so
        // one exactly covers the other, and only the button the current model makes visible can be
        // seen or clicked.
        x = 747 + width / 2 + 10;
        y = Constants.GAME_HEIGHT - height - 5;
        button = new ApoButtonColor(x, y, width, height, function, text, Constants.COLOR_BLACK, Constants.COLOR_GREEN);
        button.setMouseOver("Starts the simulation");
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        text = "programm";
        function = "game_program_human";
        width = 150;
        height = 40;
        x = 747 + width / 2 + 10;
        y = Constants.GAME_HEIGHT - height - 5;
        button = new ApoButtonColor(x, y, width, height, function, text, Constants.COLOR_BLACK, Constants.COLOR_GREEN);
        button.setMouseOver("Stop the game and start to program");
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        // SAVE - COPY - PASTE - DELETE
        TextureRegion icon = null;
        // Textures are fetched from AssetLoader only when a display exists. In headless mode the
        // image buttons are built with a null icon.
        if (!GameScreen.headless) {
            icon = AssetLoader.icons[0];
        }
        text = "";
        function = "game_program_save";
        width = 40;
        height = 40;
        // The four tool icons are right-aligned in 45-pixel steps, with the step written from
        // height, which equals width here. Save is at 1495 - 4*45 = 1315, then copy at 1360, paste
        // at 1405 and delete at 1450. Each is 40 wide, leaving 5-pixel gaps, and the last ends at
        // 1490.
        x = Constants.GAME_WIDTH - 4 * (height + 5);
        y = 700;
        button = new ApoButtonImage(x, y, width, height, function, text, icon);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        icon = null;
        if (!GameScreen.headless) {
            icon = AssetLoader.icons[1];
        }
        text = "";
        function = "game_program_copy";
        width = 40;
        height = 40;
        x = Constants.GAME_WIDTH - 3 * (height + 5);
        y = 700;
        button = new ApoButtonImage(x, y, width, height, function, text, icon);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        icon = null;
        if (!GameScreen.headless) {
            icon = AssetLoader.icons[2];
        }
        text = "";
        function = "game_program_paste";
        width = 40;
        height = 40;
        x = Constants.GAME_WIDTH - 2 * (height + 5);
        y = 700;
        button = new ApoButtonImage(x, y, width, height, function, text, icon);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        icon = null;
        if (!GameScreen.headless) {
            icon = AssetLoader.icons[3];
        }
        text = "";
        function = "game_program_delete";
        width = 40;
        height = 40;
        x = Constants.GAME_WIDTH - (height + 5);
        y = 700;
        button = new ApoButtonImage(x, y, width, height, function, text, icon);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        icon = null;
        if (!GameScreen.headless) {
            // The player buttons take columns 0, 4 and 8 of the first row of AssetLoader.player as
            // their pictures.
            icon = AssetLoader.player[0][0];
        }
        text = "";
        function = "game_program_player_one";
        width = 40;
        height = 40;
        // Player buttons touch without gaps, 40 pixels apart from x 1150: 1150, 1190, 1230, 1270
        // and 1310, all at y 50.
        x = 1150;
        y = 50;
        button = new ApoButtonImage(x, y, width, height, function, text, icon);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        icon = null;
        if (!GameScreen.headless) {
            icon = AssetLoader.player[0][4];
        }
        text = "";
        function = "game_program_player_two";
        width = 40;
        height = 40;
        x = 1150 + width;
        y = 50;
        button = new ApoButtonImage(x, y, width, height, function, text, icon);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        icon = null;
        if (!GameScreen.headless) {
            icon = AssetLoader.player[0][8];
        }
        text = "";
        function = "game_program_player_three";
        width = 40;
        height = 40;
        x = 1150 + 2 * width;
        y = 50;
        button = new ApoButtonImage(x, y, width, height, function, text, icon);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        // No icon is looked up for the fourth and fifth player buttons, so they reuse the third
        // one's image (player[0][8], or null when headless).
        text = "";
        function = "game_program_player_four";
        width = 40;
        height = 40;
        x = 1150 + 3 * width;
        y = 50;
        button = new ApoButtonImage(x, y, width, height, function, text, icon);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        text = "";
        function = "game_program_player_five";
        width = 40;
        height = 40;
        x = 1150 + 4 * width;
        y = 50;
        button = new ApoButtonImage(x, y, width, height, function, text, icon);
        button.setStroke(3);
        button.setFont(font);
        this.game.getButtons().add(button);

        // Runs last so that setBOpaque(false) reaches every button created above, colour and image
        // buttons alike.
        for ( int i = 0; i < this.game.getButtons().size(); i++ ) {
            this.game.getButtons().get(i).setBOpaque(false);
        }
    }
}
