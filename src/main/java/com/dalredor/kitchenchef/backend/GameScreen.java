/*
 * Base of the top-level screen. It owns the panel's button list, a y-down 1495x800 camera, the
 * sprite batch, the shape renderer and the shared glyph layout (none of the GL-bound ones exist
 * when headless), draws aligned strings, and bridges libGDX input to the current model and to the
 * panel's buttons. A key listed in KeyCodes.EXIT makes the current model quit.
 */
package com.dalredor.kitchenchef.backend;

import com.dalredor.kitchenchef.Constants;
import com.dalredor.kitchenchef.common.KeyCodes;
import com.dalredor.kitchenchef.entity.ApoButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.List;

public abstract class GameScreen implements InputProcessor {

    /**
     * Set once before the panel is built; when true no texture, batch, renderer or font exists.
     */
    public static boolean headless = false;

    /**
     * Begun and ended by whoever draws; drawString expects it to be begun already.
     */
    public SpriteBatch spriteBatch;

    protected ScreenModel model;

    private final List<ApoButton> buttons;
    private RoundedShapeRenderer renderer;
    private GlyphLayout glyphLayout;
    private OrthographicCamera camera;
    private final Vector3 touch = new Vector3();

    public GameScreen() {
        this.buttons = new ArrayList<>();
        if (!GameScreen.headless) {
            this.spriteBatch = new SpriteBatch();
            this.renderer = new RoundedShapeRenderer();
            this.glyphLayout = Constants.glyphLayout;
            this.camera = new OrthographicCamera();
            this.resetSize(Constants.GAME_WIDTH, Constants.GAME_HEIGHT);
        }
    }

    public List<ApoButton> getButtons() {
        return this.buttons;
    }

    /**
     * Returns the first panel button with the given function, or null.
     */
    public ApoButton getButtonByFunction(String function) {
        for (ApoButton button : this.buttons) {
            if (button.getFunction().equals(function)) {
                return button;
            }
        }
        return null;
    }

    public RoundedShapeRenderer getRenderer() {
        return this.renderer;
    }

    /**
     * null when headless, so callers fall back to fixed widths there.
     */
    public GlyphLayout getGlyphLayout() {
        return this.glyphLayout;
    }

    /**
     * Sets the y-down world size; does nothing when headless.
     */
    public void resetSize(int width, int height) {
        if (this.camera == null) {
            return;
        }
        this.camera.setToOrtho(true, width, height);
        this.camera.update();
        this.spriteBatch.setProjectionMatrix(this.camera.combined);
        this.renderer.setProjectionMatrix(this.camera.combined);
    }

    /**
     * Draws text into the already begun sprite batch. y is the top of the text; x is the left edge,
     * the centre or the right edge as align says. A colour without alpha entry is drawn opaque. The
     * two flags are false at every call and change nothing.
     */
    public void drawString(String text, float x, float y, float[] color, BitmapFont font, DrawString align, boolean b1, boolean b2) {
        font.setColor(color[0], color[1], color[2], color.length > 3 ? color[3] : 1f);
        this.glyphLayout.setText(font, text);
        font.draw(this.spriteBatch, text, x - this.glyphLayout.width * align.getDifference(), y);
    }

    /**
     * @param delta seconds; the subclass advances its model itself
     */
    public void think(float delta) {
    }

    /**
     * Clears the screen (the projection is set by resetSize); draws nothing else and leaves no
     * batch begun.
     */
    public void render(float delta) {
        if (GameScreen.headless) {
            return;
        }
        Gdx.gl.glClearColor(Constants.COLOR_CLEAR[0], Constants.COLOR_CLEAR[1], Constants.COLOR_CLEAR[2], Constants.COLOR_CLEAR[3]);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    public void dispose() {
        if (this.spriteBatch != null) {
            this.spriteBatch.dispose();
        }
        if (this.renderer != null) {
            this.renderer.dispose();
        }
    }

    /**
     * Window pixels to world coordinates (the same while the window is 1495x800).
     */
    private Vector3 toWorld(int screenX, int screenY) {
        this.touch.set(screenX, screenY, 0);
        if (this.camera != null) {
            this.camera.unproject(this.touch);
        }
        return this.touch;
    }

    @Override
    public boolean keyDown(int keycode) {
        if (this.model == null) {
            return false;
        }
        for (int exit : KeyCodes.EXIT) {
            if (exit == keycode) {
                this.model.quit();
                return true;
            }
        }
        this.model.keyPressed(keycode, (char) 0);
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        if (this.model == null) {
            return false;
        }
        this.model.keyButtonReleased(keycode, (char) 0);
        return true;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        Vector3 p = this.toWorld(screenX, screenY);
        int x = (int) p.x;
        int y = (int) p.y;
        for (int i = 0; i < this.buttons.size(); i++) {
            this.buttons.get(i).getPressed(x, y);
        }
        if (this.model != null) {
            this.model.mousePressed(x, y, button == Input.Buttons.RIGHT);
        }
        return true;
    }

    /**
     * The model hears the release first; then every panel button that saw the press and is still
     * under the pointer runs its function on the model current at that moment.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        Vector3 p = this.toWorld(screenX, screenY);
        int x = (int) p.x;
        int y = (int) p.y;
        if (this.model != null) {
            this.model.mouseButtonReleased(x, y, button == Input.Buttons.RIGHT);
        }
        for (int i = 0; i < this.buttons.size(); i++) {
            if (this.buttons.get(i).getReleased(x, y) && this.model != null) {
                this.model.mouseButtonFunction(this.buttons.get(i).getFunction());
            }
        }
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        Vector3 p = this.toWorld(screenX, screenY);
        if (this.model != null) {
            this.model.mouseDragged((int) p.x, (int) p.y, Gdx.input.isButtonPressed(Input.Buttons.RIGHT));
        }
        return true;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        Vector3 p = this.toWorld(screenX, screenY);
        int x = (int) p.x;
        int y = (int) p.y;
        for (int i = 0; i < this.buttons.size(); i++) {
            this.buttons.get(i).getMove(x, y);
        }
        if (this.model != null) {
            this.model.mouseMoved(x, y);
        }
        return true;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        if (this.model != null) {
            this.model.mouseWheelChanged((int) amountY);
        }
        return true;
    }
}
