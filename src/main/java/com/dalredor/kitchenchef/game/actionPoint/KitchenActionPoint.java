/*
 * Models a fixed spot in the kitchen that a player can step onto, with a kind, a facing, a
 * position, a catch radius, a timer and the player currently using it. Subclasses give the kind
 * and the timer value and draw their own overlay. The base class does the circle hit tests and
 * draws the kind's circle sprite before the subclass overlay. `time`, `random` and `usingPlayer`
 * are plain shared state that outside code sets and reads. `think` does nothing here, so nothing
 * in this class counts the timer down.
 */
package com.dalredor.kitchenchef.game.actionPoint;

import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.common.IDGenerator;
import com.dalredor.kitchenchef.game.entity.KitchenPlayer;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.enums.Direction;
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;
import com.dalredor.kitchenchef.game.interfaces.Think;

import java.util.Random;

public abstract class KitchenActionPoint implements Think {

    /**
     * Taken from IDGenerator once at construction and never changed afterwards.
     */
    private final long id;
    private final Vector position;
    private final float radius;
    /**
     * Starts at 0 and changes only through setTime. In the shown subclasses, the buy point sets it
     * to TIME and the cooking point sets it to the recipe's boiling time.
     */
    private float time;
    private final KitchenActionPointEnum CONTENT;
    private final Direction direction;
    private KitchenPlayer usingPlayer;

    /**
     * Stays null until setRandom is called, so getRandom returns null before that.
     */
    private Random random;

    public KitchenActionPoint(KitchenActionPointEnum content, Direction direction, Vector position, float radius) {
        this.id = IDGenerator.createID();
        this.CONTENT = content;
        this.direction = direction;
        // A new Vector is built from the argument, so the point never shares the caller's Vector
        // instance.
        this.position = new Vector(position);
        this.radius = radius;
    }

    public long getId() {
        return this.id;
    }

    public Random getRandom() {
        return this.random;
    }

    public void setRandom(final Random random) {
        this.random = random;
    }

    public KitchenPlayer getUsingPlayer() {
        return this.usingPlayer;
    }

    public void setUsingPlayer(KitchenPlayer usingPlayer) {
        this.usingPlayer = usingPlayer;
    }

    public Direction getDirection() {
        return this.direction;
    }

    public float getTime() {
        return this.time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public KitchenActionPointEnum getContent() {
        return this.CONTENT;
    }

    public Vector getPosition() {
        return this.position;
    }

    public float getRadius() {
        return this.radius;
    }

    /**
     * Adds each side's own radius to its position before taking the distance, then counts a hit
     * when that distance is below this point's radius. Example: point at (100,100) with radius 25
     * and player at (110,100) with radius 15 gives x=125-125=0 and y=125-115=10, and 100<625 is a
     * hit. A hit also sets the player's onActionPoint flag to true. A miss never resets that flag.
     */
    public boolean isPlayerIn(KitchenPlayer player) {
        float x = ((this.position.x + this.radius)) - (player.getPosition().x + player.getRadius());
        float y = ((this.position.y + this.radius)) - (player.getPosition().y + player.getRadius());
        if ((x * x) + (y * y) < this.radius * this.radius) {
            player.setOnActionPoint(true);
            return true;
        }
        return false;
    }

    /**
     * Unlike isPlayerIn, this measures from the raw position with no radius offset. A null vector
     * is never inside.
     */
    public boolean isInVector(Vector player) {
        if (player == null) {
            return false;
        }
        float x = player.x - this.position.x;
        float y = player.y - this.position.y;
        return (x * x) + (y * y) < this.radius * this.radius;
    }

    @Override
    public void think(final float delta) {

    }

    public void renderOnlyCircle(GameScreen screen, int changeX, int changeY) {
        // The circle sprite is picked by using the content kind's circle value as an index into
        // AssetLoader.circles.
        screen.spriteBatch.draw(AssetLoader.circles[this.getContent().getCircleValue()], this.position.x + changeX, this.position.y + changeY);
    }

    /**
     * The circle is drawn first so that the subclass overlay ends up on top of it.
     */
    public void render(GameScreen screen, int changeX, int changeY) {
        renderOnlyCircle(screen, changeX, changeY);
        renderActionPoint(screen, changeX, changeY);
    }

    public void renderFill(GameScreen screen, int changeX, int changeY) {

    }

    public abstract void renderActionPoint(GameScreen screen, int changeX, int changeY);

}
