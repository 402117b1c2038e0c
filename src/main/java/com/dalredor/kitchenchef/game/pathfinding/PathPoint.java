/*
 * Holds one waypoint of the walking graph. It has a fixed position, an undirected neighbor list
 * that Ways fills in, and A* search state: parent, cost so far and estimated total. Ways clears
 * the search state with reset before each search. The playerPoint flag marks temporary start and
 * goal nodes so they can be unlinked before the next query.
 */
package com.dalredor.kitchenchef.game.pathfinding;

import java.util.ArrayList;
import java.util.List;

public class PathPoint {

    private final float x;
    private final float y;
    /**
     * When Ways links two points, it adds each point to the other's list.
     */
    private final List<PathPoint> neighbors = new ArrayList<>();

    private PathPoint parent;
    private float currentCost;
    private float completeCost;
    /**
     * Ways sets this only on the temporary start or goal node of a query.
     */
    private boolean playerPoint;

    private boolean selected;

    public PathPoint(final float x, final float y) {
        this.currentCost = 0.0f;
        this.completeCost = 0.0f;

        this.playerPoint = false;
        this.selected = false;

        this.x = x;
        this.y = y;
    }

    /**
     * Neighbors stay in place because the graph outlives each search; only the search state is
     * cleared.
     */
    public void reset() {
        this.completeCost = 0.0f;
        this.currentCost = 0.0f;
        this.parent = null;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    boolean isPlayerPoint() {
        return playerPoint;
    }

    void setPlayerPoint(final boolean playerPoint) {
        this.playerPoint = playerPoint;
    }

    public void setCompleteCost(final float completeCost) {
        this.completeCost = completeCost;
    }

    public float getCompleteCost() {
        return this.completeCost;
    }

    public float getCurrentCost() {
        return currentCost;
    }

    public void setCurrentCost(final float currentCost) {
        this.currentCost = currentCost;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public List<PathPoint> getNeighbors() {
        return neighbors;
    }

    public PathPoint getParent() {
        return parent;
    }

    public void setParent(final PathPoint parent) {
        this.parent = parent;
    }
}
