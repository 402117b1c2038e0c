/*
 * Models one round kitchen actor, a cook or a customer, whose position is the top-left corner of a
 * square of side 2 × radius that bounds its circle. setVector stores a unit movement vector and
 * turns it into a facing direction, and think steps a back-and-forth walking animation only while
 * that vector is nonzero. intersects pushes the position out of a rectangle the actor moves into.
 * The facing, animation frame, id, customer offsets and action-point flag together pick the sprite
 * that renderPicture draws, while render and renderFill draw plain circles instead.
 */
package com.dalredor.kitchenchef.game.entity;

import com.dalredor.kitchenchef.Constants;
import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.entity.ApoEntity;
import com.dalredor.kitchenchef.game.enums.Direction;
import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;
import com.dalredor.kitchenchef.game.enums.KitchenUpgrade;
import com.dalredor.kitchenchef.game.enums.Order;
import com.dalredor.kitchenchef.game.interfaces.Think;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.ArrayList;
import java.util.List;

public class KitchenPlayer implements Think {

    /**
     * Highest frame index of the walk cycle; think bounces curAnimation between 0 and this value,
     * giving frames 0, 1, 2, 1, 0, 1 and so on.
     */
    private final static int MAX_ANIMATION = 2;
    /**
     * Time each animation frame is held, in the same units as the delta passed to think; the
     * countdown restarts from this value on every frame step and whenever the actor stands still.
     */
    private final static int MAX_ANIMATION_TIME = 200;

    private final int id;
    private float[] color;
    private Vector vector;
    /**
     * Thickness of the outline ring in renderFill, where the colored inner circle is drawn with
     * radius minus this value.
     */
    private float lineWidth = 2;
    /**
     * Half the side of the bounding square; the circle's centre lies at position plus radius on
     * both axes, and intersects tests with the full width 2 × radius.
     */
    private float radius;
    private Vector position;
    private Vector actionPointPosition;
    private boolean visible;
    private Order order;
    private Direction direction = Direction.DOWN;

    private WaitHelper waitHelper = null;

    /**
     * Kept free of nulls and duplicates by addUpgrade; the insertion order is the left-to-right
     * order of the badges drawn by renderPicture.
     */
    private final List<KitchenUpgrade> upgrades = new ArrayList<>();

    private boolean onActionPoint;

    private int points;

    // Animation ------------------------------------------------------
    private int curAnimation = 0;
    /**
     * Countdown to the next frame step; it is an int, so subtracting a float delta truncates, e.g.
     * 200 - 16.7 leaves 183.
     */
    private int curAnimationTime = 0;
    /**
     * Step direction of the walk cycle, +1 or -1, flipped at either end of the frame range.
     */
    private int curAdd = 1;
    private boolean customer;
    /**
     * Offsets into the customer sprite sheet, used only when customer is true: addCustomerX
     * selects a block of three frames and addCustomerY a block of four facing columns.
     */
    private int addCustomerX;
    private int addCustomerY;
    // -----------------------------------------------------------------

    // dish caried
    private KitchenDish dish;
    private KitchenIngredient ingredient;
    private KitchenSpice spice;
    private KitchenUpgrade upgrade;

    public KitchenPlayer(float x, float y, float radius, float[] color, int id) {
        this.id = id;
        this.position = new Vector(x, y);

        this.vector = Vector.ZERO;
        this.color = color;
        this.radius = radius;
        this.visible = true;
        this.order = Order.NOTHING;
        this.points = 0;
    }

    public int getId() {
        return this.id;
    }

    public boolean isCustomer() {
        return this.customer;
    }

    public void setCustomer(boolean customer, int addX, int addY) {
        this.customer = customer;
        this.addCustomerX = addX;
        this.addCustomerY = addY;
    }

    public KitchenDish getDish() {
        return this.dish;
    }

    public void setDish(KitchenDish dish) {
        this.dish = dish;
    }

    public KitchenIngredient getIngredient() {
        return ingredient;
    }

    public void setIngredient(KitchenIngredient ingredient) {
        this.ingredient = ingredient;
    }

    public KitchenSpice getSpice() {
        return this.spice;
    }

    public void setSpice(KitchenSpice spice) {
        this.spice = spice;
    }

    public KitchenUpgrade getUpgrade() {
        return this.upgrade;
    }

    public void setUpgrade(KitchenUpgrade upgrade) {
        this.upgrade = upgrade;
    }

    public int getPoints() {
        return points;
    }

    /**
     * The float is cast to int, which truncates toward zero, so 12.9 is stored as 12 and -3.7 as
     * -3.
     */
    public void setPoints(float points) {
        this.points = (int) points;
    }

    public WaitHelper getWaitHelper() {
        return waitHelper;
    }

    public void setWaitHelper(WaitHelper waitHelper) {
        this.waitHelper = waitHelper;
    }

    public Vector getPosition() {
        return position;
    }

    public void setPosition(Vector position) {
        this.position = position;
    }

    public Vector getActionPointPosition() {
        return actionPointPosition;
    }

    public void setActionPointPosition(Vector actionPointPosition) {
        this.actionPointPosition = actionPointPosition;
    }

    public float getRadius() {
        return radius;
    }

    public float[] getColor() {
        return color;
    }

    public void setColor(float[] color) {
        this.color = color;
    }

    public Direction getDirection() {
        return this.direction;
    }

    public Vector getVector() {
        return vector;
    }

    /**
     * A zero vector is stored as given and leaves direction unchanged, so a stopped actor keeps
     * facing its last way; any other vector is scaled to length 1 before the facing is recomputed
     * from it.
     */
    public void setVector(Vector vector) {
        if ((vector.x == 0) && (vector.y == 0)) {
            this.vector = vector;
        } else {
            this.vector = vector.getNormalized();
            this.setDirectionFromVector();
        }
    }

    /**
     * The larger axis wins, and a tie goes to the vertical branch: (-0.8, 0.6) gives LEFT, while
     * (0.707, 0.707) gives DOWN and (0.707, -0.707) gives UP.
     */
    private void setDirectionFromVector() {
        if ((Math.abs(this.vector.x) - Math.abs(this.vector.y)) > 0) {
            // left or right
            if (this.vector.x < 0) {
                this.direction = Direction.LEFT;
            } else {
                this.direction = Direction.RIGHT;
            }
        } else {
            // up or down
            if (this.vector.y < 0) {
                this.direction = Direction.UP;
            } else {
                this.direction = Direction.DOWN;
            }
        }
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public float getLineWidth() {
        return this.lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public boolean isOnActionPoint() {
        return this.onActionPoint;
    }

    public void setOnActionPoint(boolean onActionPoint) {
        this.onActionPoint = onActionPoint;
    }

    public int getCurAnimation() {
        return this.curAnimation;
    }

    public void setCurAnimation(int curAnimation) {
        this.curAnimation = curAnimation;
    }

    /**
     * Returns the live list, so additions made through it skip the null and duplicate filtering
     * done by addUpgrade.
     */
    public List<KitchenUpgrade> getUpgrades() {
        return upgrades;
    }

    /**
     * Null and an upgrade already present are ignored, so adding the same upgrade twice leaves one
     * entry.
     */
    public void addUpgrade(KitchenUpgrade upgrade) {
        if (upgrade != null && !this.upgrades.contains(upgrade)) {
            this.upgrades.add(upgrade);
        }
    }

    public boolean hasUpgrade(KitchenUpgrade upgrade) {
        return upgrade != null && this.upgrades.contains(upgrade);
    }

    /**
     * Tests the rectangle's right, left, top and bottom edges in that order. At the first edge the
     * bounding square straddles while moving toward it and overlapping on the other axis, it moves
     * the position flush against that edge and returns true. Example: a rectangle with x 100 and
     * width 50, radius 10, position.x 145 and vector.x negative straddles the right edge at 150,
     * so position.x becomes 150. The position Vector is changed in place, so anyone holding it
     * from getPosition sees the correction.
     */
    public boolean intersects(ApoEntity rectangle) {
        // left
        if ((this.position.x < rectangle.getX() + rectangle.getWidth()) && ((this.position.x + this.radius * 2.0f) > (rectangle.getX() + rectangle.getWidth()))) {
            // Only an actor moving left is pushed back out of the right edge; one standing still
            // or moving away is left alone even while it overlaps.
            if (this.vector.x < 0) {
                if ((this.position.y + this.radius * 2.0f) > rectangle.getY() && (this.position.y < rectangle.getY() + rectangle.getHeight())) {
                    this.position.x = rectangle.getX() + rectangle.getWidth();
                    return true;
                }
            }
        }
        // Square straddles the rectangle's left edge while moving right: its right side is placed
        // on the edge, at x - 2 × radius.
        if ((this.position.x < rectangle.getX()) && ((this.position.x + this.radius * 2.0f) > rectangle.getX())) {
            if (this.vector.x > 0) {
                if ((this.position.y + this.radius * 2.0f) > rectangle.getY() && (this.position.y < rectangle.getY() + rectangle.getHeight())) {
                    this.position.x = rectangle.getX() - (2 * this.radius);
                    return true;
                }
            }
        }
        // The top and bottom tests form an if/else, so when the top edge is straddled the bottom
        // edge is not examined in the same call.
        if ((this.position.y < rectangle.getY()) && ((this.position.y + this.radius * 2.0f) > rectangle.getY())) {
            if (this.vector.y > 0) {
                if (((this.position.x + this.radius * 2.0f) > rectangle.getX()) && (this.position.x < (rectangle.getX() + rectangle.getWidth()))) {
                    this.position.y = rectangle.getY() - (2 * this.radius);
                    return true;
                }
            }
        } else if ((this.position.y < rectangle.getY() + rectangle.getHeight()) && ((this.position.y + this.radius * 2.0f) > (rectangle.getY() + rectangle.getHeight()))) {
            // Moving toward smaller y into the bottom edge: the square's top is set to y + height.
            if (this.vector.y < 0) {
                if (((this.position.x + this.radius * 2.0f) > rectangle.getX()) && (this.position.x < (rectangle.getX() + rectangle.getWidth()))) {
                    this.position.y = rectangle.getY() + rectangle.getHeight();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * While the actor stands still the cycle resets to frame 0 with a full countdown, so each new
     * movement restarts at the same frame and holds it a full interval.
     */
    @Override
    public void think(float delta) {
        if ((this.getVector().x == 0) && (this.getVector().y == 0)) {
            this.curAnimation = 0;
            this.curAdd = 1;
            this.curAnimationTime = MAX_ANIMATION_TIME;
        } else {
            this.curAnimationTime -= delta;
            if (this.curAnimationTime <= 0) {
                this.curAnimationTime = MAX_ANIMATION_TIME;
                this.curAnimation += this.curAdd;
                // Reversing at 2 and at 0 makes the cycle bounce instead of wrapping; from 0 with
                // step +1 the frames go 1, 2, then the step turns to -1 and they go 1, 0.
                if ((this.curAnimation >= MAX_ANIMATION) || (this.curAnimation <= 0)) {
                    this.curAdd = -this.curAdd;
                }
            }
        }
    }

    /**
     * Opens and closes its own filled shape batch around renderFill; renderFill itself does not
     * begin the renderer, so a caller that has already opened a filled batch calls it directly.
     */
    public void render(GameScreen gameScreen, int deltaX, int deltaY) {
        if (this.visible) {
            gameScreen.getRenderer().begin(ShapeRenderer.ShapeType.Filled);
            this.renderFill(gameScreen, deltaX, deltaY);
            gameScreen.getRenderer().end();
        }
    }

    public void renderFill(GameScreen gameScreen, int deltaX, int deltaY) {
        if (this.visible) {
            // Outer disc first, blue on an action point and black otherwise; the disc drawn after
            // it in the actor's color covers all but a ring lineWidth wide, so reversing the two
            // draws would hide the fill. circle takes a centre, hence the added radius on each
            // axis.
            if (this.isOnActionPoint()) {
                gameScreen.getRenderer().setColor(Constants.COLOR_BLUE[0], Constants.COLOR_BLUE[1], Constants.COLOR_BLUE[2], 1.0f);
            } else {
                gameScreen.getRenderer().setColor(Constants.COLOR_BLACK[0], Constants.COLOR_BLACK[1], Constants.COLOR_BLACK[2], 1.0f);
            }
            gameScreen.getRenderer().circle(this.position.x + deltaX + this.radius, this.position.y + deltaY + this.radius, this.radius);
            gameScreen.getRenderer().setColor(this.color[0], this.color[1], this.color[2], 1.0f);
            gameScreen.getRenderer().circle(this.position.x + deltaX + this.radius, this.position.y + deltaY + this.radius, this.radius - this.lineWidth);
        }
    }

    public void renderPicture(GameScreen gameScreen, float changeX, float changeY) {
        this.renderPicture(gameScreen, changeX, changeY, AssetLoader.player[0][0].getRegionWidth(), AssetLoader.player[0][0].getRegionHeight());
    }

    /**
     * Direction maps to a sprite column as DOWN 0, LEFT 1, RIGHT 2, UP 3; DOWN has no case and
     * keeps the default 0.
     */
    public void renderPicture(GameScreen gameScreen, float changeX, float changeY, float goalWidth, float goalHeight) {
        if (this.visible) {
            int curDirection = 0;
            switch (this.direction) {
                case RIGHT -> curDirection = 2;
                case UP -> curDirection = 3;
                case LEFT -> curDirection = 1;
            }
            float curX = this.position.x + changeX + this.radius - goalWidth / 2.0f;
            // The sprite is centred horizontally on the circle and spans curY to position.y + 2 ×
            // radius, ending where the bounding square ends on the y axis, so a sprite taller than
            // the circle extends toward smaller y.
            float curY = this.position.y + changeY + 2 * this.radius - goalHeight;
            // Ids above 2 share the third block of four columns; this local id shadows the field.
            int id = Math.min(this.id, 2);
            // Centres the badge row on the sprite: with three badges 16 wide, startX is the centre
            // minus 24 and the badges cover centre - 24 to centre + 24, in the band just before
            // curY on the y axis.
            float startX = curX + goalWidth / 2.0f - (AssetLoader.upgrade[0].getRegionWidth() / 2.0f) * this.upgrades.size();
            float startY = curY - AssetLoader.upgrade[0].getRegionHeight();
            for (KitchenUpgrade upgrade : this.upgrades) {
                gameScreen.spriteBatch.draw(AssetLoader.upgrade[upgrade.getAssetPosition()], startX, startY);
                startX += AssetLoader.upgrade[0].getRegionWidth();
            }
            // On an action point a cook uses frames 3 to 5, and this takes priority over the
            // customer look; a customer uses its own sheet shifted by addCustomerX × 3 frames and
            // addCustomerY × 4 columns; otherwise frames 0 to 2 are used with column curDirection
            // + 4 × id.
            if (this.isOnActionPoint()) {
                gameScreen.spriteBatch.draw(AssetLoader.player[this.curAnimation + 3][curDirection + (4 * id)], curX, curY, goalWidth, goalHeight);
            } else if (this.customer) {
                gameScreen.spriteBatch.draw(AssetLoader.customer[this.curAnimation + addCustomerX * 3][curDirection + (4 * addCustomerY)], curX, curY, goalWidth, goalHeight);
            } else {
                gameScreen.spriteBatch.draw(AssetLoader.player[this.curAnimation][curDirection + (4 * id)], curX, curY, goalWidth, goalHeight);
            }
        }
    }
}
