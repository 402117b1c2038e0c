/*
 * Read-only view of the kitchen that the AI gets on every step: snapshots of all action points
 * (every kind, in board order) and of all cookings, the walls, the shared path finder, the mission
 * and the current points. It is built fresh from the board before each AI update.
 */
package com.dalredor.kitchenchef.ai;

import com.dalredor.kitchenchef.ai.actionPoints.ActionPoint;
import com.dalredor.kitchenchef.game.actionPoint.KitchenActionPoint;
import com.dalredor.kitchenchef.game.cooking.KitchenCooking;
import com.dalredor.kitchenchef.game.entity.Wall;
import com.dalredor.kitchenchef.game.game.KitchenBoard;
import com.dalredor.kitchenchef.game.game.mission.KitchenMission;
import com.dalredor.kitchenchef.game.pathfinding.Ways;

import java.util.ArrayList;
import java.util.List;

public class KitchenInformation {

    private final List<ActionPoint> actionPoints = new ArrayList<>();
    private final List<Cooking> cookings = new ArrayList<>();
    private final List<Wall> walls;
    private final Ways ways;
    private final KitchenMission mission;
    private final int points;

    public KitchenInformation(KitchenBoard board) {
        for (KitchenActionPoint actionPoint : board.getActionPoints()) {
            this.actionPoints.add(new ActionPoint(actionPoint));
        }
        for (KitchenCooking cooking : board.getCookings()) {
            this.cookings.add(new Cooking(cooking));
        }
        this.walls = new ArrayList<>(board.getWalls());
        this.ways = board.getWays();
        this.mission = board.getMission();
        this.points = board.getMission().getCurrentPoints();
    }

    /**
     * One snapshot per action point of the board, all kinds, in board order.
     */
    public List<ActionPoint> getActionPoints() {
        return this.actionPoints;
    }

    /**
     * Returns the point of this snapshot with the same id as the given one (which may come from an
     * earlier step), or null when there is none.
     */
    public ActionPoint getSameActionPoint(ActionPoint old) {
        if (old == null) {
            return null;
        }
        for (ActionPoint actionPoint : this.actionPoints) {
            if (actionPoint.getId() == old.getId()) {
                return actionPoint;
            }
        }
        return null;
    }

    /**
     * The path finder shared by all steps of this board.
     */
    public Ways getWays() {
        return this.ways;
    }

    public List<Wall> getWalls() {
        return this.walls;
    }

    /**
     * One snapshot per cooking of the board, in board order, whatever its status and owner.
     */
    public List<Cooking> getCookings() {
        return this.cookings;
    }

    /**
     * The mission, for its targets: getMaxTime() > 0 means a time limit, getNeededPoints() > 0 a
     * point target.
     */
    public KitchenMission getMission() {
        return this.mission;
    }

    /**
     * The points of the running game, which upgrades are paid from.
     */
    public int getPoints() {
        return this.points;
    }
}
