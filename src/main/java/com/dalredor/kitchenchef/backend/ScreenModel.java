/*
 * Base of every screen model that a GameScreen shows. It keeps the MainPanel and offers empty
 * hooks for the lifecycle (init, dispose, render, drawOverlay), for the button visibility and for
 * the input events that GameScreen forwards. quit ends the whole program through the panel.
 */
package com.dalredor.kitchenchef.backend;

import com.dalredor.kitchenchef.game.MainPanel;

public abstract class ScreenModel {

    private final MainPanel mainPanel;

    public ScreenModel(MainPanel mainPanel) {
        this.mainPanel = mainPanel;
    }

    public MainPanel getMainPanel() {
        return this.mainPanel;
    }

    public abstract void init();

    public void dispose() {
    }

    public void setNeededButtonsVisible() {
    }

    /**
     * @param delta frame time in seconds
     */
    public abstract void think(float delta);

    public abstract void render();

    public void drawOverlay() {
    }

    /**
     * Quits directly: the panel saves its properties and exits the application.
     */
    protected void quit() {
        this.mainPanel.quitGame();
    }

    public void mouseMoved(int x, int y) {
    }

    public void mousePressed(int x, int y, boolean isRightButton) {
    }

    public void mouseButtonReleased(int x, int y, boolean isRightButton) {
    }

    public void mouseDragged(int x, int y, boolean isRightButton) {
    }

    public void keyPressed(int keyCode, char keyCharacter) {
    }

    public void keyButtonReleased(int keyCode, char keyCharacter) {
    }

    public void mouseButtonFunction(String function) {
    }

    public void mouseWheelChanged(int wheel) {
    }
}
