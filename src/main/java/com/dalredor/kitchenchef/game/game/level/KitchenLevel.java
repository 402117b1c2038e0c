/*
 * Base for a playable kitchen map: it holds the recipe list, action points, players and overlays
 * that subclasses fill, and one Random shared with every action point. The Random is handed to the
 * points both when it is set and when the points are replaced, so either call order ends with
 * every point holding the current Random. The lists are final and returned directly, so callers
 * change them in place.
 */
package com.dalredor.kitchenchef.game.game.level;

import com.dalredor.kitchenchef.game.actionPoint.KitchenActionPoint;
import com.dalredor.kitchenchef.game.entity.KitchenPlayer;
import com.dalredor.kitchenchef.game.entity.Overlay;
import com.dalredor.kitchenchef.game.entity.Wall;
import com.dalredor.kitchenchef.game.recipe.Recipe;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class KitchenLevel {

    private final List<Recipe> recipe = new ArrayList<>();

    private final List<KitchenActionPoint> actionPoints = new ArrayList<>();
    private final List<KitchenPlayer> players = new ArrayList<>();
    private final List<Overlay> overlays = new ArrayList<>();

    /**
     * Null until setRandom is called; points added before that receive null until the Random is
     * set.
     */
    private Random random;

    public KitchenLevel() {
    }

    public Random getRandom() {
        return this.random;
    }

    public void setRandom(Random random) {
        this.random = random;
        for (KitchenActionPoint actionPoint : this.actionPoints) {
            actionPoint.setRandom(this.random);
        }
    }

    public List<Recipe> getRecipe() {
        return this.recipe;
    }

    public abstract TextureRegion getBackground();

    public void init() {

    }

    public List<Overlay> getOverlays() {
        return this.overlays;
    }

    public List<KitchenPlayer> getPlayers() {
        return this.players;
    }

    public List<KitchenActionPoint> getActionPoints() {
        return this.actionPoints;
    }

    /**
     * Copies the given points into the level's own list, dropping any previous ones, then hands
     * each the current Random.
     */
    public void setActionPoints(List<KitchenActionPoint> actionPoints) {
        this.actionPoints.clear();
        this.actionPoints.addAll(actionPoints);
        for (KitchenActionPoint actionPoint : this.actionPoints) {
            actionPoint.setRandom(this.random);
        }
    }

    public abstract void setWalls(List<Wall> listWall);

    public abstract Recipe getRandomRecipe();

    public abstract String getLevelName();

    public abstract String getSimulationName();
}
