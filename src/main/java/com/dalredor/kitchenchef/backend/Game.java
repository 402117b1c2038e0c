/*
 * The application listener behind both starts. It holds the current GameScreen, registers it for
 * input and, once per frame, lets it think and then render with the frame's delta in seconds.
 */
package com.dalredor.kitchenchef.backend;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;

public abstract class Game extends ApplicationAdapter {

    private GameScreen screen;

    /**
     * Works before create and without GL; input is registered only where libGDX has an input.
     */
    public void setScreen(GameScreen screen) {
        this.screen = screen;
        if (Gdx.input != null) {
            Gdx.input.setInputProcessor(screen);
        }
    }

    /**
     * create always sets the screen before the first frame.
     */
    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        this.screen.think(delta);
        this.screen.render(delta);
    }

    @Override
    public void dispose() {
        if (this.screen != null) {
            this.screen.dispose();
        }
    }
}
