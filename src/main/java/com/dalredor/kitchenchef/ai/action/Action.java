/*
 * One decision of the AI for one player: an order plus the upgrade, cooking or movement it
 * needs. The game applies it after the AI step and the replay stores it. Build it with the static
 * factories; the value never changes afterwards.
 */
package com.dalredor.kitchenchef.ai.action;

import com.dalredor.kitchenchef.ai.Cooking;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;
import com.dalredor.kitchenchef.game.enums.KitchenUpgrade;
import com.dalredor.kitchenchef.game.enums.Order;

public class Action {

    private final Order order;
    private final boolean use;
    private final Vector movement;
    private final KitchenUpgrade upgrade;
    private final Cooking cooking;

    private Action(Order order, boolean use, Vector movement, KitchenUpgrade upgrade, Cooking cooking) {
        this.order = order;
        this.use = use;
        this.movement = movement;
        this.upgrade = upgrade;
        this.cooking = cooking;
    }

    /**
     * Does nothing: the player stops.
     */
    public static Action idle() {
        return new Action(Order.NOTHING, false, null, null, null);
    }

    /**
     * Uses the action point the player stands on; the board decides what that means there.
     */
    public static Action use() {
        return new Action(Order.NOTHING, true, null, null, null);
    }

    /**
     * Walks along the given movement vector.
     */
    public static Action move(Vector movement) {
        return new Action(Order.MOVING, false, new Vector(movement), null, null);
    }

    /**
     * Takes over an open cooking that no player holds yet; it is matched by id.
     */
    public static Action takeCooking(Cooking cooking) {
        return new Action(Order.ORDER, false, null, null, cooking);
    }

    /**
     * Buys the upgrade at the upgrade point the player stands on.
     */
    public static Action upgrade(KitchenUpgrade upgrade) {
        return new Action(Order.UPGRADE, false, null, upgrade, null);
    }

    public Order getOrder() {
        return this.order;
    }

    public boolean isUse() {
        return this.use;
    }

    public Vector getMovement() {
        return this.movement;
    }

    /**
     * No factory takes a spice, ingredient or dish, so these three are always null; the game
     * copies them onto the player all the same.
     */
    public KitchenSpice getSpice() {
        return null;
    }

    public KitchenIngredient getIngredient() {
        return null;
    }

    public KitchenDish getDish() {
        return null;
    }

    public KitchenUpgrade getUpgrade() {
        return this.upgrade;
    }

    public Cooking getCooking() {
        return this.cooking;
    }
}
