/*
 * Base for screens that run their game logic in fixed 16 ms steps and manage their own model
 * buttons plus, on Android, a touch direction pad. think turns each frame's delta into whole
 * doThink calls. The mouse methods forward events to the model buttons, set or clear the direction
 * flags, and pass released button functions to mouseButtonFunction. The quit, menu and level
 * methods move state between the menu and a level, and several empty hooks are left for subclasses
 * to fill.
 */
package com.dalredor.kitchenchef.backend;

import com.dalredor.kitchenchef.Constants;
import com.dalredor.kitchenchef.entity.ApoButton;
import com.dalredor.kitchenchef.game.MainPanel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.ArrayList;

public abstract class SequentiallyThinkingScreenModel extends ScreenModel {
    //Ein paar wichtige Konstanten
    public static final int STATE_GAME = 1;
    public static final int STATE_WON = 2;
    public static final int STATE_MENU = 10;

    public static final String FUNCTION_EXIT = "main_exit";

    public static final int FPS_THINK = 60;

    /**
     * Step length in milliseconds used by think; doThink receives this value, not the frame's
     * seconds.
     */
    public static final int WAIT_TIME_THINK = 16;
    public static String SAVE_NAME;

    /**
     * Milliseconds that have been accumulated but not yet consumed by a doThink step; the
     * remainder carries over between frames.
     */
    private int deltaTime = 0;

    //für Android
    private boolean bLeft;
    private boolean bUp;
    private boolean bDown;
    private boolean bRight;
    private float dPadX = 5;
    private float dPadY = 5;

    public int state = 0;
    public int curLevel = 0;

    private ArrayList<ApoButton> modelButtons = new ArrayList<>();

    public SequentiallyThinkingScreenModel(MainPanel mainPanel) {
        super(mainPanel);
        this.dPadX = 5f;
        // getHeight can be overridden but is called from the constructor, so an override sees its
        // subclass's fields still unset; here it returns 0, which puts the pad at y 0.
        this.dPadY = this.getHeight();
    }

    public void initAnalyseButtons() {
    }

    /**
     * Buttons owned by the MainPanel take precedence. This screen's model buttons are searched
     * only when the panel has none for the function, and null comes back if neither has one.
     */
    public ApoButton getButtonByFunction(String function) {
        ApoButton button = this.getMainPanel().getButtonByFunction(function);
        if (button == null) {
            return this.getApoButtonForFunction(function);
        }
        return button;
    }

    /**
     * returns the ApoButton for the given function.
     */
    public ApoButton getApoButtonForFunction(String function) {
        for (int i = 0; i < this.getModelButtons().size(); i++) {
            if (this.getModelButtons().get(i).getFunction().equals(function)) {
                return this.getModelButtons().get(i);
            }
        }
        return null;
    }

    public ArrayList<ApoButton> getModelButtons() {
        return this.modelButtons;
    }

    public void setMenuButtonVisible(boolean visible) {
    }

    @Override
    public void setNeededButtonsVisible() {
        if (Constants.IS_ANDROID) {
            this.setButtonsVisible(true);
        }
    }

    public void setButtonsVisible(boolean visible) {

    }

    @Override
    protected void quit() {
        // In the menu, quit leaves through quitMenu. Elsewhere, a screen with model buttons goes
        // back to its menu instead of quitting, and only a screen without them quits directly.
        if (this.state == this.STATE_MENU) {
            this.quitMenu();
        } else if (this.modelButtons.size() > 0) {
            this.setMyMenu();
        } else {
            this.initAnalyseButtons();
            super.quit();
        }
    }

    /**
     * wird benutzt, um ins Menü zu wechseln und dann den levelwin Button zu entfernen
     */
    protected void quitMenu() {
        this.setLevelWinButtonVisible(false);
        this.initAnalyseButtons();
        super.quit();
    }

    public void checkIfLevelButtonIsReleased(String function) {
        int level = -1;
        try {
            // Level button functions are 1-based numbers, so "3" selects curLevel 2. A non-numeric
            // function such as "main_exit" parses to -1 and selects no level.
            level = Integer.valueOf(function);
        } catch (NumberFormatException ex) {
            level = -1;
        }
        if (level >= 0) {
            this.setLevel(level - 1);
        }
    }

    public void setLevel(int level) {
        this.state = 0;
        this.curLevel = level;
        this.setMenuButtonVisible(false);
    }

    public void setMyMenu() {
        this.readAndCreateNewLevel(true);
        this.state = this.STATE_MENU;
        this.setMenuButtonVisible(true);
    }

    public void readAndCreateNewLevel(boolean bMenu) {
    }

    @Override
    public final void think(float delta) {
        // For example, a 50 ms frame (delta 0.05) adds 50 and runs doThink three times (50 to 34
        // to 18 to 2), keeping 2 ms for the next frame. At 60 frames a second, (int)(1000/60) is
        // 16, which gives one step per frame.
        int deltaInMs = (int) (1000 * delta);
        deltaTime += deltaInMs;
        // A backlog over 64 ms, for example after a 100 ms stall, is cut to a single step instead
        // of running many catch-up steps in one frame.
        if (deltaTime > 4 * WAIT_TIME_THINK) deltaTime = WAIT_TIME_THINK;
        while (deltaTime >= WAIT_TIME_THINK) {
            deltaTime -= WAIT_TIME_THINK;
            doThink(WAIT_TIME_THINK);
        }
    }

    protected abstract void doThink(float delta);

    protected int getHeight() {
        return 0;
    }

    protected float getScale() {
        return 2;
    }

    public boolean isbLeft() {
        // The direction flags count only on Android, even if they were set.
        return this.bLeft && Constants.IS_ANDROID;
    }

    public boolean isbUp() {
        return this.bUp && Constants.IS_ANDROID;
    }

    public boolean isbDown() {
        return this.bDown && Constants.IS_ANDROID;
    }

    public boolean isbRight() {
        return this.bRight && Constants.IS_ANDROID;
    }

    private void resetDirection() {
        this.bLeft = false;
        this.bRight = false;
        this.bUp = false;
        this.bDown = false;
    }

    protected void setLevelWinButtonVisible(boolean visible) {
        // Showing the level-win button hides the menu buttons, and hiding it shows them.
        this.setMenuButtonVisible(!visible);
    }

    @Override
    public void mouseMoved(int x, int y) {
        super.mouseMoved(x, y);
        for (int i = 0; i < this.modelButtons.size(); i++) {
            if (this.modelButtons.get(i).getMove(x, y)) {
                break;
            }
        }
    }

    @Override
    public void mousePressed(int x, int y, boolean isRightButton) {
        super.mousePressed(x, y, isRightButton);
        for (int i = 0; i < this.modelButtons.size(); i++) {
            if (this.modelButtons.get(i).getPressed(x, y)) {
                break;
            }
        }
        // The hit boxes are scaled by getScale. With scale 2 and dPadX 5, left covers x 5 to 65
        // and right covers x 95 to 155, both at y dPadY+44 to dPadY+104. Up and down share x 49 to
        // 109 and split y at dPadY+74. Where boxes overlap, the earlier check wins.
        if (Constants.IS_ANDROID) {
            if ((x > this.dPadX) && (x < this.dPadX + 30 * this.getScale())
                    && (y > this.dPadY + 22 * this.getScale()) && (y < this.dPadY + 52 * this.getScale())) {
                this.bLeft = true;
            } else if ((x > this.dPadX + 45 * this.getScale()) && (x < this.dPadX + 75 * this.getScale())
                    && (y > this.dPadY + 22 * this.getScale()) && (y < this.dPadY + 52 * this.getScale())) {
                this.bRight = true;
            } else if ((x > this.dPadX + 22 * this.getScale()) && (x < this.dPadX + 52 * this.getScale())
                    && (y > this.dPadY) && (y < this.dPadY + 37 * this.getScale())) {
                this.bUp = true;
            } else if ((x > this.dPadX + 22 * this.getScale()) && (x < this.dPadX + 52 * this.getScale())
                    && (y > this.dPadY + 37 * this.getScale()) && (y < this.dPadY + 76 * this.getScale())) {
                this.bDown = true;
            }
        }
    }

    @Override
    public void mouseButtonReleased(int x, int y, boolean isRightButton) {
        super.mouseButtonReleased(x, y, isRightButton);
        // There is no break here, so every button that reports a release runs its function.
        for (int i = 0; i < this.modelButtons.size(); i++) {
            if (this.modelButtons.get(i).getReleased(x, y)) {
                String function = this.modelButtons.get(i).getFunction();
                this.mouseButtonFunction(function);
            }
        }
        // Any release clears all four directions, so a direction lasts only while the pad is
        // pressed.
        this.resetDirection();
    }

    public void renderDPad() {

    }

    @Override
    public void render() {

    }

    public void renderMenu() {

    }

    public void renderBackground(float x, float y, float width, float height, float alpha) {
        // The fill and the outline are both shifted up and left by half the stroke, 2.5; the
        // outline itself is drawn 3 wide.
        float stroke = 5;
        float rem = stroke / 2;
        // Blending is switched on only for a translucent fill and is switched off again
        // afterwards.
        if (alpha != 1f) {
            Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);
        }
        this.getMainPanel().getRenderer().begin(ShapeRenderer.ShapeType.Filled);
        this.getMainPanel().getRenderer().setColor(Constants.COLOR_WHITE[0], Constants.COLOR_WHITE[1], Constants.COLOR_WHITE[2], alpha);
        this.getMainPanel().getRenderer().roundedRect(x - rem, y - rem, width, height, 3);
        this.getMainPanel().getRenderer().end();
        if (alpha != 1f) {
            Gdx.graphics.getGL20().glDisable(GL20.GL_BLEND);
        }
        Gdx.gl20.glLineWidth(3);
        this.getMainPanel().getRenderer().begin(ShapeRenderer.ShapeType.Line);
        this.getMainPanel().getRenderer().setColor(Constants.COLOR_BLACK[0], Constants.COLOR_BLACK[1], Constants.COLOR_BLACK[2], 1f);
        this.getMainPanel().getRenderer().roundedRectLine(x - rem, y - rem, width, height, 3);
        this.getMainPanel().getRenderer().end();
        // Line width is reset to 1 so that later line drawing is not left at 3.
        Gdx.gl20.glLineWidth(1);
    }
}
