/*
 * Shows a score number that rises and then expires: think adds delta to an elapsed counter and
 * moves y toward smaller values by delta / 50, and isFinished turns true once the counter reaches
 * MAX_TIME. render draws two black copies offset one unit diagonally as a shadow under a white
 * number, or under a red one when points is zero or negative.
 */
package com.dalredor.kitchenchef.game.entity;

import com.dalredor.kitchenchef.Constants;
import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.DrawString;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.interfaces.Render;
import com.dalredor.kitchenchef.game.interfaces.Think;

public class StringEntity implements Think, Render {

    /**
     * 1500 units of delta, over which y moves by 1500 / 50 = 30. Because curTime is an int, each
     * addition drops the fraction, e.g. 0 + 16.7 gives 16, and a delta below 1 never advances it.
     */
    private final static int MAX_TIME = 3000 / 2;

    private float x;
    private float y;
    private int points;
    private int curTime;

    public StringEntity(float x, float y, int points) {
        this.x = x;
        this.y = y;
        this.points = points;
        this.curTime = 0;
    }

    public boolean isFinished() {
        return this.curTime >= MAX_TIME;
    }

    @Override
    public void think(float delta) {
        this.curTime += delta;
        this.y -= delta / 50;
    }

    @Override
    public void render(GameScreen gameScreen, float changeX, float changeY) {
        String points = this.points + "";
        gameScreen.drawString(points, (x - 1) + changeX, (y - 1) + changeY, Constants.COLOR_BLACK, AssetLoader.font20, DrawString.MIDDLE, false, false);
        gameScreen.drawString(points, (x + 1) + changeX, (y + 1) + changeY, Constants.COLOR_BLACK, AssetLoader.font20, DrawString.MIDDLE, false, false);
        if (this.points > 0) {
            gameScreen.drawString(points, x + changeX, y + changeY, Constants.COLOR_WHITE, AssetLoader.font20, DrawString.MIDDLE, false, false);
        } else {
            gameScreen.drawString(points, x + changeX, y + changeY, Constants.COLOR_RED, AssetLoader.font20, DrawString.MIDDLE, false, false);
        }
    }
}
