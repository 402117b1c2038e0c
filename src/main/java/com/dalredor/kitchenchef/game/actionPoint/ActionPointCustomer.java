/*
 * Runs a customer counter: each point owns one customer figure, the recipe that customer ordered
 * and two timers. addCustomer creates a fresh figure, stores the recipe and starts a random
 * arrival countdown. think runs that countdown down, starts the waiting clock at zero once it
 * drops below zero, and then adds each frame's delta to the clock. shouldLeave compares the clock
 * with the mission's limits, and the note above the point is drawn only while the customer is
 * waiting.
 */
package com.dalredor.kitchenchef.game.actionPoint;

import com.dalredor.kitchenchef.Constants;
import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.entity.KitchenPlayer;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.enums.Direction;
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;
import com.dalredor.kitchenchef.game.game.mission.KitchenMission;
import com.dalredor.kitchenchef.game.interfaces.Think;
import com.dalredor.kitchenchef.game.recipe.Recipe;

public class ActionPointCustomer extends KitchenActionPoint implements Think {

    public static final int TIME = 500;
    public static final int POINTS_EXIT_CUSTOMER = -5000;

    /**
     * Negative means no customer is waiting; think sets it to 0 when the arrival countdown
     * expires.
     */
    private float waitingTime = -1;

    private Recipe recipe;

    private KitchenPlayer customer;
    /**
     * Arrival countdown. Negative means it has expired or was never started, and think does not
     * touch it once it is negative.
     */
    private int timeUntilNextCustomer = -1;
    private boolean wasVisited = false;
    private final boolean customerOnPoint;

    public ActionPointCustomer(Vector position, Direction direction) {
        this(position, direction, false);
    }

    public ActionPointCustomer(Vector position, Direction direction, boolean customerOnPoint) {
        super(KitchenActionPointEnum.CUSTOMER, direction, position, 25);
        super.setTime(TIME);
        this.customerOnPoint = customerOnPoint;
        this.customer = this.getKitchenPlayer(position, direction);
    }

    public boolean isCustomerOnPoint() {
        return customerOnPoint;
    }

    /**
     * Builds the customer figure. Unless the customer stands on the point, it is placed beside the
     * point by direction: RIGHT gives addX 100 plus the constant 10, so the figure starts at x +
     * 110, y + 10. Its two look values are random, 0 to 3 and 0 to 1.
     */
    private KitchenPlayer getKitchenPlayer(Vector position, Direction direction) {
        int addX = 0;
        int addY = 0;
        if (!this.customerOnPoint) {
            switch(direction) {
                case RIGHT:
                    addX = 100;
                    addY = 10;
                    break;
                case LEFT:
                    addX -= 120;
                    addY = 10;
                    break;
                case UP:
                    addY -= 120;
                    addX = 10;
                    break;
                case DOWN:
                    addY += 100;
                    addX = 10;
                    break;
            }
        }

        Vector customerPosition = new Vector(position);
        KitchenPlayer player = new KitchenPlayer(customerPosition.x + addX + 10, customerPosition.y + addY, 15, Constants.COLOR_GREEN, -1);
        player.setCustomer(true, (int) (Math.random()*4), (int) (Math.random()*2));
        if (!this.customerOnPoint) {
            // Off-point customers get a movement vector equal to the negated point position;
            // on-point customers skip this call.
            player.setVector(new Vector(-customerPosition.x, -customerPosition.y));
        }
        player.setActionPointPosition(new Vector(position));

        return player;
    }

    /**
     * Clears the waiting clock and wasVisited and starts a new arrival countdown, so the customer
     * is drawn only after think has counted it down.
     */
    public void addCustomer(Recipe recipe) {
        this.customer = this.getKitchenPlayer(this.getPosition(), this.getDirection());
        this.recipe = recipe;
        this.waitingTime = -1;
        this.setTimeUntilNextCustomer();
        this.wasVisited = false;
    }

    public boolean wasVisited() {
        return wasVisited;
    }

    public void setWasVisited(boolean wasVisited) {
        this.wasVisited = wasVisited;
    }

    public void setTimeUntilNextCustomer() {
        this.timeUntilNextCustomer = this.getRandom().nextInt(30000) + 5000; // between 5s and 35s
    }

    public void setTimeUntilNextCustomer(int time) {
        this.timeUntilNextCustomer = time;
    }

    public int getTimeUntilNextCustomer() {
        return timeUntilNextCustomer;
    }

    public KitchenPlayer getCustomer() {
        return customer;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public boolean isCustomerWaiting() {
        return waitingTime >= 0;
    }

    public float getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(float waitingTime) {
        this.waitingTime = waitingTime;
    }

    /**
     * Leaves once the overall limit is exceeded, or earlier under the until-visit limit if nobody
     * has visited yet. With limits 60000 and 20000, an unvisited customer at 25000 leaves while a
     * visited one stays.
     */
    public boolean shouldLeave(KitchenMission mission) {
        if (this.waitingTime > mission.getCustomerMaxWaitTime()) {
            return true;
        }
        return !this.wasVisited && this.waitingTime > mission.getCustomerMaxWaitTimeUntilVisit();
    }

    @Override
    public void think(float delta) {
        if (this.timeUntilNextCustomer >= 0) {
            // The compound assignment narrows the float result back to int, so fractions of delta
            // are dropped. 20 - 16.7 leaves 3, and the next frame reaches -13 and starts the wait
            // at 0.
            this.timeUntilNextCustomer -= delta;
            if (this.timeUntilNextCustomer < 0) {
                this.waitingTime = 0;
            }
        } else {
            if (this.isCustomerWaiting()) {
                this.waitingTime += delta;
            }
        }
    }

    public boolean shouldDrawCustomer() {
        return this.waitingTime >= 0 && this.timeUntilNextCustomer < 0;
    }

    @Override
    public void renderActionPoint(GameScreen screen, int changeX, int changeY) {
        if (this.shouldDrawCustomer()) {
            int addY = 10;
            int addX = 0;
            switch (this.getDirection()) {
                case RIGHT:
                    addX = 60;
                    break;
                case LEFT:
                    addX = -60;
                    break;
                case UP:
                    addY = -80;
                    break;
                case DOWN:
                    addY = 60;
                    break;
            }
            // The note is drawn only for customers that do not stand on the point, offset by the
            // facing chosen above.
            if (!this.customerOnPoint) {
                screen.spriteBatch.draw(AssetLoader.note, this.getPosition().x + changeX + addX, this.getPosition().y + changeY + addY, 30, 20);
            }
        }
    }

}
