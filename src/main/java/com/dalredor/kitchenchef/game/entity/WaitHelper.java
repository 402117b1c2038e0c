/*
 * Counts elapsed time toward an order's wait: think adds delta to timer, isReady becomes true at
 * maxTimer and isRotten OVERTIME later, and getLeftTime reports what remains before ready, never
 * below 0. With maxTimer 3000 it is ready at 3000 and rotten at 8000.
 */
package com.dalredor.kitchenchef.game.entity;

import com.dalredor.kitchenchef.game.enums.Order;
import com.dalredor.kitchenchef.game.interfaces.Think;

public class WaitHelper implements Think {

    public final static int OVERTIME = 5000;

    private final float maxTimer;
    private float timer = 0;
    private final Order order;

    public WaitHelper(float maxTimer, Order order) {
        this.maxTimer = maxTimer;
        this.order = order;
    }

    /**
     * Copies the timer too, so the clone continues from the same point and then advances
     * independently.
     */
    public WaitHelper getClone() {
        WaitHelper clone = new WaitHelper(maxTimer, this.order);
        clone.timer = this.timer;

        return clone;
    }

    public float getMaxTimer() {
        return this.maxTimer;
    }

    public float getTimer() {
        return this.timer;
    }

    public Order getOrder() {
        return this.order;
    }

    public boolean isReady() {
        return this.timer >= this.maxTimer;
    }

    public boolean isRotten() {
        return this.timer >= this.maxTimer + OVERTIME;
    }

    public float getLeftTime() {
        if (this.timer < this.maxTimer) {
            return this.maxTimer - this.timer;
        }
        return 0;
    }

    @Override
    public void think(float delta) {
        this.timer += delta;
    }
}
