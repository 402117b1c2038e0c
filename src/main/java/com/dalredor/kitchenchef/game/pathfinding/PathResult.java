/*
 * Bundles a search outcome: the first straight move, the path nodes from the goal back to the
 * first waypoint, and the path length.
 */
package com.dalredor.kitchenchef.game.pathfinding;

import com.dalredor.kitchenchef.game.entity.Vector;

import java.util.ArrayList;
import java.util.List;

public class PathResult {

    private final Vector movement;
    private final List<PathPoint> movementList = new ArrayList<>();
    private final float cost;

    public PathResult(final Vector movement) {
        this(movement, new ArrayList<>());
    }

    public PathResult(final Vector movement, final List<PathPoint> movementList) {
        this.movement = new Vector(movement);
        this.movementList.addAll(movementList);

        // The list starts with the goal. Its distance to itself is zero, so its estimated total
        // equals its cost so far, which makes this the whole path length. An empty list gives 0.
        this.cost = movementList.isEmpty() ? 0.0f : movementList.get(0).getCompleteCost();
    }

    public Vector getMovement() {
        return movement;
    }

    public List<PathPoint> getMovementList() {
        return movementList;
    }

    public float getCost() {
        return cost;
    }

}
