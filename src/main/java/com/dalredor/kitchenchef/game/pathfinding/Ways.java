/*
 * Builds a visibility graph over the kitchen board and answers shortest-walk queries on it with
 * A*. Construction places waypoints just outside wall corners and at action points. It then links
 * every pair whose corridor, 16 units to either side of the straight line between them, crosses no
 * wall edge. A query strips the last query's temporary nodes, links a new start node and, when
 * needed, a new goal node, then searches and returns only the first move. The graph, openList and
 * closedList are shared by all queries, so one query must finish before the next starts.
 */
package com.dalredor.kitchenchef.game.pathfinding;

import com.dalredor.kitchenchef.Constants;
import com.dalredor.kitchenchef.ai.KitchenInformation;
import com.dalredor.kitchenchef.ai.player.Player;
import com.dalredor.kitchenchef.game.actionPoint.KitchenActionPoint;
import com.dalredor.kitchenchef.game.entity.KitchenPlayer;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.entity.Wall;
import com.dalredor.kitchenchef.game.game.KitchenBoard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Ways {

    /**
     * Holds permanent waypoints and, after a query with a temporary goal, that query's start,
     * which the next query strips again. Temporary goal nodes appear in these points' neighbor
     * lists but are never added here.
     */
    private final List<PathPoint> pointList;

    public Ways(final KitchenBoard board) {
        this.pointList = new ArrayList<>();
        // All points must exist before linking, because each point is tested only against the
        // points after it in the list.
        this.setupPointList(board);

        this.setupNeighbors(board);
    }

    private void setupPointList(final KitchenBoard board) {
        for (final Wall wall : board.getWalls()) {
            // Each corner is tried with a point pushed diagonally away from the wall; for example,
            // the top-left corner (x, y) gives (x - 17, y - 17).
            this.checkForCorner(board, wall.getX(), wall.getY(), -1, -1);
            this.checkForCorner(board, wall.getX() + wall.getWidth(), wall.getY(), 1, -1);
            this.checkForCorner(board, wall.getX(), wall.getY() + wall.getHeight(), -1, 1);
            this.checkForCorner(board, wall.getX() + wall.getWidth(), wall.getY() + wall.getHeight(), 1, 1);
        }
        for (KitchenActionPoint actionPoint : board.getActionPoints()) {
            // Action points add a waypoint at their position plus radius on both axes, with no
            // bounds or wall test.
            pointList.add(new PathPoint(actionPoint.getPosition().x + actionPoint.getRadius(), actionPoint.getPosition().y + actionPoint.getRadius()));
        }
    }

    private void checkForCorner(final KitchenBoard board, final float x, final float y, final int addX, final int addY) {
        this.checkForCornerValue(board, x + (addX * (14.0f + 3.0f)), y + (addY * (14.0f + 3.0f)));
    }

    private void checkForCornerValue(final KitchenBoard board, final float x, final float y) {
        boolean intersect = false;
        // Candidates outside 0..1495 by 0..800 are dropped.
        if ((x < 0.0f) || (x > Constants.GAME_WIDTH)) {
            return;
        }
        if ((y < 0.0f) || (y > Constants.GAME_HEIGHT)) {
            return;
        }
        for (final Wall checkWall : board.getWalls()) {
            // If a 16 by 16 box at the candidate touches any wall, the candidate is rejected, so
            // corners squeezed between walls add no waypoint.
            if (checkWall.intersects(x, y, 16.0f, 16.0f)) {
                intersect = true;
                break;
            }
        }
        if (!intersect) {
            this.pointList.add(new PathPoint(x, y));
        }
    }

    private void setupNeighbors(final KitchenBoard board) {
        for (int i = 0; i < this.pointList.size(); i++) {
            final PathPoint checkPoint = this.pointList.get(i);
            this.addSightLine(board.getWalls(), i, checkPoint);
        }
    }

    /**
     * Links checkPoint with every listed point after index i whose corridor misses all four edges
     * of every wall, adding the link to both neighbor lists. Passing -1 tests it against the whole
     * list, which is how the temporary start and goal nodes are linked.
     */
    private void addSightLine(final List<Wall> walls, int i, final PathPoint checkPoint) {
        for (int j = i + 1; j < this.pointList.size(); j++) {
            final PathPoint canDirectGoPoint = this.pointList.get(j);
            boolean found = false;
            for (final Wall wall : walls) {
                if (this.lineSegmentCollision(checkPoint, canDirectGoPoint, wall.getX(), wall.getY(), wall.getX() + wall.getWidth(), wall.getY())) {
                    found = true;
                    break;
                } else if (this.lineSegmentCollision(checkPoint, canDirectGoPoint, wall.getX(), wall.getY(), wall.getX(), wall.getY() + wall.getHeight())) {
                    found = true;
                    break;
                } else if (this.lineSegmentCollision(checkPoint, canDirectGoPoint, wall.getX() + wall.getWidth(), wall.getY(), wall.getX() + wall.getWidth(), wall.getY() + wall.getHeight())) {
                    found = true;
                    break;
                } else if (this.lineSegmentCollision(checkPoint, canDirectGoPoint, wall.getX(), wall.getY() + wall.getHeight(), wall.getX() + wall.getWidth(), wall.getY() + wall.getHeight())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                checkPoint.getNeighbors().add(canDirectGoPoint);
                canDirectGoPoint.getNeighbors().add(checkPoint);
            }
        }
    }

    /**
     * Tests whether a body of radius 16 walking from checkPoint to canDirectGoPoint would cross
     * the wall edge (startX, startY)-(endX, endY). At each end it takes the line point 16 units
     * from that end and turns the offset a quarter turn to get a side offset. It then tests the
     * two parallel side lines. Example: from (0,0) to (100,0), the first hit is (-16,0), the side
     * offset is (0,-16), and the lines y = -16 and y = 16 from x 0 to 100 are tested.
     */
    private boolean lineSegmentCollision(final PathPoint checkPoint, final PathPoint canDirectGoPoint, final float startX, final float startY, final float endX, final float endY) {
        final Vector middleCheckPoint = new Vector(checkPoint.getX(), checkPoint.getY());
        final Vector middleCanDirectGoPoint = new Vector(canDirectGoPoint.getX(), canDirectGoPoint.getY());
        final List<Vector> list = this.getCircleLineIntersectionPoint(middleCheckPoint, middleCanDirectGoPoint, middleCheckPoint, Constants.PLAYER_RADIUS);
        if (list.size() == 0) {
            return false;
        }
        final Vector vector = list.get(0);
        final Vector checkPointNext = new Vector(-(vector.y - middleCheckPoint.y), vector.x - middleCheckPoint.x);
        final Vector checkPointOtherNext = new Vector(-checkPointNext.x, -checkPointNext.y);
        final List<Vector> directGoList = this.getCircleLineIntersectionPoint(middleCheckPoint, middleCanDirectGoPoint, middleCanDirectGoPoint, Constants.PLAYER_RADIUS);
        if (directGoList.size() < 2) {
            return false;
        }
        final Vector directGoVector = directGoList.get(0);
        final Vector directGoNext = new Vector(-(directGoVector.y - middleCanDirectGoPoint.y), directGoVector.x - middleCanDirectGoPoint.x);
        final Vector directGoOtherNext = new Vector(-directGoNext.x, -directGoNext.y);
        return (this.lineSegmentCollision(checkPointNext.getX() + middleCheckPoint.x, checkPointNext.getY() + middleCheckPoint.y, directGoNext.getX() + middleCanDirectGoPoint.x, directGoNext.getY() + middleCanDirectGoPoint.y, startX, startY, endX, endY)) ||
        (this.lineSegmentCollision(checkPointOtherNext.getX() + middleCheckPoint.x, checkPointOtherNext.getY() + middleCheckPoint.y, directGoOtherNext.getX() + middleCanDirectGoPoint.x, directGoOtherNext.getY() + middleCanDirectGoPoint.y, startX, startY, endX, endY));
    }

    /**
     * ua is the position along the walking segment and ub the position along the wall edge, both
     * as fractions, so the segments cross only when both lie in 0..1. Nearly parallel pairs
     * (|denom| < 0.0001) count as no crossing, even when they overlap.
     */
    private boolean lineSegmentCollision(final float checkPointX,
                                         final float checkPointY,
                                         final float canDirectGoPointX,
                                         final float canDirectGoPointY,
                                         final float startX,
                                         final float startY,
                                         final float endX,
                                         final float endY) {
        final float denom = (endY - startY) * (canDirectGoPointX - checkPointX) - (endX - startX) * (canDirectGoPointY - checkPointY);
        if (Math.abs(denom) < 0.0001) {
            return false;
        }
        final float ua = ((endX - startX) * (checkPointY - startY) - (endY - startY) * (checkPointX - startX)) / denom;
        final float ub = ((canDirectGoPointX - checkPointX) * (checkPointY - startY) - (canDirectGoPointY - checkPointY) * (checkPointX - startX)) / denom;
        return ua >= 0.0f && ua <= 1.0f && ub >= 0.0f && ub <= 1.0f;
    }

    /**
     * Returns where the infinite line through pointA and pointB meets the circle, by solving a
     * quadratic in the line parameter. The result holds none, one (tangent) or two points.
     * Example: for A = (0,0), B = (100,0), center A and radius 16, disc is 0.0256 and the points
     * are (-16,0) and (16,0).
     */
    private List<Vector> getCircleLineIntersectionPoint(final Vector pointA, final Vector pointB, final Vector center, double radius) {
        double baX = pointB.x - pointA.x;
        double baY = pointB.y - pointA.y;
        double caX = center.x - pointA.x;
        double caY = center.y - pointA.y;

        double a = baX * baX + baY * baY;
        double bBy2 = baX * caX + baY * caY;
        double c = caX * caX + caY * caY - radius * radius;

        double pBy2 = bBy2 / a;
        double q = c / a;

        double disc = pBy2 * pBy2 - q;
        if (disc < 0.0) {
            return Collections.emptyList();
        }
        // if disc == 0 ... dealt with later
        double tmpSqrt = Math.sqrt(disc);
        double abScalingFactor1 = -pBy2 + tmpSqrt;
        double abScalingFactor2 = -pBy2 - tmpSqrt;

        Vector p1 = new Vector((float) (pointA.x - baX * abScalingFactor1), (float) (pointA.y - baY * abScalingFactor1));
        if (disc == 0.0) { // abScalingFactor1 == abScalingFactor2
            return Collections.singletonList(p1);
        }
        Vector p2 = new Vector((float) (pointA.x - baX * abScalingFactor2), (float) (pointA.y - baY * abScalingFactor2));
        return Arrays.asList(p1, p2);
    }

    public List<PathPoint> getPointList() {
        return pointList;
    }

    /**
     * The start is the player position plus radius; the goal is goalPosition plus 25 on both axes.
     * An existing waypoint is reused as the goal only on an exact float match, and the last match
     * wins. Otherwise a temporary goal is linked. Equal start and goal give a zero move.
     */
    public PathResult findWayFromTo(final KitchenInformation information, final Player player, final Vector goalPosition) {
        final float startX = player.getPosition().x + player.getRadius();
        final float startY = player.getPosition().y + player.getRadius();
        final float goalX = goalPosition.x + 25.0f;
        final float goalY = goalPosition.y + 25.0f;

        // This must run before the new start is linked, or the new links would be stripped as
        // well.
        this.removeLastPlayerPoint();

        final PathPoint startPoint = new PathPoint(startX, startY);
        startPoint.setPlayerPoint(true);
        this.addSightLine(information.getWalls(), -1, startPoint);

        PathPoint goalPoint = null;
        for (final PathPoint point : this.pointList) {
            if ((point.getX() == goalX) && (point.getY() == goalY)) {
                goalPoint = point;
            }
        }
        if (goalPoint == null) {
            goalPoint = new PathPoint(goalX, goalY);
            goalPoint.setPlayerPoint(true);
            // Listing the start links it with a goal in its sight as well.
            this.pointList.add(startPoint);
            this.addSightLine(information.getWalls(), -1, goalPoint);
        }
        if ((goalX == startX) && (startY == goalY)) {
            return new PathResult(Vector.ZERO);
        }
        return this.findWayFromTo(startPoint, goalPoint);
    }

    /**
     * Follows the same steps as the overload above, taking walls from the board and the position
     * from a KitchenPlayer.
     */
    public PathResult findWayFromTo(final KitchenBoard board, final KitchenPlayer player, final Vector goalPosition) {
        final float startX = player.getPosition().x + player.getRadius();
        final float startY = player.getPosition().y + player.getRadius();
        final float goalX = goalPosition.x + 25.0f;
        final float goalY = goalPosition.y + 25.0f;

        this.removeLastPlayerPoint();

        final PathPoint startPoint = new PathPoint(startX, startY);
        startPoint.setPlayerPoint(true);
        this.addSightLine(board.getWalls(), -1, startPoint);

        PathPoint goalPoint = null;
        for (final PathPoint point : this.pointList) {
            if ((point.getX() == goalX) && (point.getY() == goalY)) {
                goalPoint = point;
            }
        }
        if (goalPoint == null) {
            goalPoint = new PathPoint(goalX, goalY);
            goalPoint.setPlayerPoint(true);
            // Listing the start links it with a goal in its sight as well.
            this.pointList.add(startPoint);
            this.addSightLine(board.getWalls(), -1, goalPoint);
        }
        if ((goalX == startX) && (startY == goalY)) {
            return new PathResult(Vector.ZERO);
        }
        return this.findWayFromTo(startPoint, goalPoint);
    }

    /**
     * Scans from the end so removals skip no entries. It removes player-marked points from the
     * list and player-marked entries from each remaining point's neighbors, which undoes the links
     * made for the last start and goal.
     */
    private void removeLastPlayerPoint() {
        for (int i = this.pointList.size() - 1; i >= 0; i--) {
            final PathPoint pathPoint = this.pointList.get(i);
            if (pathPoint.isPlayerPoint()) {
                this.pointList.remove(pathPoint);
                for (final PathPoint point : this.pointList) {
                    point.getNeighbors().remove(pathPoint);
                }
            } else if (pathPoint.getNeighbors().size() > 0) {
                final List<PathPoint> neighbors = pathPoint.getNeighbors();
                for (int j = neighbors.size() - 1; j >= 0; j--) {
                    final PathPoint point = neighbors.get(j);
                    if (point.isPlayerPoint()) {
                        neighbors.remove(point);
                    }
                }
            }
        }
    }

    /**
     * Scratch lists reused by every query. openList stays sorted by ascending estimated total;
     * closedList holds finished nodes.
     */
    private final List<PathPoint> openList = new ArrayList<>();
    private final List<PathPoint> closedList = new ArrayList<>();

    /**
     * Runs A* with the cheapest open node always at index 0. Resetting only the listed points is
     * enough, since the start and any temporary goal are fresh nodes with zero costs. If the open
     * list empties without reaching the goal, a zero move is returned.
     */
    private PathResult findWayFromTo(final PathPoint startPoint, final PathPoint goalPoint) {
        for (final PathPoint point : this.pointList) {
            point.reset();
        }
        this.openList.clear();
        this.closedList.clear();

        this.openList.add(startPoint);

        PathPoint currentNode;
        do {
            currentNode = this.openList.remove(0);
            if (currentNode.equals(goalPoint)) {
                return getMovementVector(goalPoint, startPoint);
            }
            this.closedList.add(currentNode);
            this.expandNode(currentNode, goalPoint);
        } while (!this.openList.isEmpty());

        return new PathResult(Vector.ZERO);
    }

    private void expandNode(final PathPoint currentNode, final PathPoint goalPoint) {
        for (final PathPoint nextPoint : currentNode.getNeighbors()) {
            if (this.closedList.contains(nextPoint)) {
                continue;
            }
            // The cost so far is the parent's cost plus the straight distance. A node already open
            // is updated only when this route is strictly cheaper.
            final float curCost = currentNode.getCurrentCost() + this.getCostBetween(currentNode, nextPoint);
            if (!this.openList.contains(nextPoint) || (curCost < nextPoint.getCurrentCost())) {

                nextPoint.setParent(currentNode);
                nextPoint.setCurrentCost(curCost);
                // The estimate adds the straight distance to the goal, which never exceeds any
                // walk through the graph. So the first time the goal leaves the open list, its
                // route is shortest.
                final float completeCost = curCost + this.getCostBetween(nextPoint, goalPoint);
                nextPoint.setCompleteCost(completeCost);
                this.openList.remove(nextPoint);

                boolean found = false;
                // Inserts before the first node with a strictly larger estimate, so equal
                // estimates keep arrival order. For example, with [10, 20, 20, 30], a new 20 goes
                // in at index 3.
                for (int i = 0; i < this.openList.size(); i++) {
                    if (this.openList.get(i).getCompleteCost() > completeCost) {
                        this.openList.add(i, nextPoint);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    this.openList.add(nextPoint);
                }
            }
        }
    }

    private float getCostBetween(final PathPoint currentNode, final PathPoint goalPoint) {
        final float x = currentNode.getX() - goalPoint.getX();
        final float y = currentNode.getY() - goalPoint.getY();

        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Walks parent links back from the goal, collecting the goal first, until it reaches the node
     * whose parent is the start. The move is that node minus the start: start (100,100) and first
     * waypoint (160,140) give (60,40). If the goal is linked directly to the start, the list holds
     * only the goal.
     */
    private PathResult getMovementVector(final PathPoint goalPoint, final PathPoint startPoint) {
        int count = 0;
        final List<PathPoint> all = new ArrayList<>();
        all.add(goalPoint);
        PathPoint currentCheck = goalPoint;
        while (!currentCheck.getParent().equals(startPoint)) {
            // After 10,000 steps the walk stops. The parent check below then fails and a zero move
            // is returned.
            if (count >= 10_000) {
                break;
            }
            currentCheck = currentCheck.getParent();
            all.add(currentCheck);
            count++;
        }
        if (currentCheck.getParent().equals(startPoint)) {
            final Vector movement = new Vector(currentCheck.getX(), currentCheck.getY());

            return new PathResult(movement.sub(startPoint.getX(), startPoint.getY()), all);
        }
        return new PathResult(Vector.ZERO);
    }
}
