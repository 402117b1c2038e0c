/*
 * Snapshot of one action point of the kitchen for the AI. Every kind uses this one class: the
 * kind-specific values are copied from the game subclass, and the getters of the other kinds give
 * empty lists, null or -1. The point and the cooking parked on it refer to each other; the nested
 * snapshot gets its owner back, so building one never recurses.
 */
package com.dalredor.kitchenchef.ai.actionPoints;

import com.dalredor.kitchenchef.ai.Cooking;
import com.dalredor.kitchenchef.ai.player.Player;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointCustomer;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointCutting;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointDishTaking;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointDishWashing;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointIngredientTaking;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointSpiceTaking;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointUpgrade;
import com.dalredor.kitchenchef.game.actionPoint.KitchenActionPoint;
import com.dalredor.kitchenchef.game.actionPoint.KitchenActionPointCooking;
import com.dalredor.kitchenchef.game.cooking.KitchenCooking;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;
import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;
import com.dalredor.kitchenchef.game.enums.KitchenUpgrade;
import com.dalredor.kitchenchef.game.recipe.Recipe;

import java.util.ArrayList;
import java.util.List;

public class ActionPoint {

    private final long id;
    private final KitchenActionPointEnum content;
    /**
     * The raw top-left position, not the centre.
     */
    private final Vector position;
    private final float radius;
    private final boolean usedAtTheMoment;

    private boolean customerWaiting = false;
    private float waitingTime = -1;
    private boolean visited = false;
    private Recipe recipe = null;
    private Vector customerPosition = null;

    private final List<KitchenDish> dishes = new ArrayList<>();
    private final List<KitchenIngredient> ingredients = new ArrayList<>();
    private final List<KitchenSpice> spices = new ArrayList<>();
    private final List<KitchenUpgrade> possibleUpgrades = new ArrayList<>();
    private final Cooking cooking;

    public ActionPoint(KitchenActionPoint actionPoint) {
        this(actionPoint, null);
    }

    /**
     * @param owner - the cooking snapshot this point is built for; it becomes this point's cooking
     *              instead of a new snapshot
     */
    public ActionPoint(KitchenActionPoint actionPoint, Cooking owner) {
        this.id = actionPoint.getId();
        this.content = actionPoint.getContent();
        this.position = new Vector(actionPoint.getPosition());
        this.radius = actionPoint.getRadius();
        this.usedAtTheMoment = actionPoint.getUsingPlayer() != null;

        if (actionPoint instanceof ActionPointCustomer) {
            ActionPointCustomer customer = (ActionPointCustomer) actionPoint;
            this.customerWaiting = customer.isCustomerWaiting();
            this.waitingTime = customer.getWaitingTime();
            this.visited = customer.wasVisited();
            this.recipe = customer.getRecipe() == null ? null : customer.getRecipe().getClone();
            this.customerPosition = new Vector(customer.getCustomer().getPosition());
        } else if (actionPoint instanceof ActionPointDishTaking) {
            this.dishes.addAll(((ActionPointDishTaking) actionPoint).getDishes());
        } else if (actionPoint instanceof ActionPointDishWashing) {
            this.dishes.addAll(((ActionPointDishWashing) actionPoint).getDishes());
        } else if (actionPoint instanceof ActionPointIngredientTaking) {
            this.ingredients.addAll(((ActionPointIngredientTaking) actionPoint).getIngredients());
        } else if (actionPoint instanceof ActionPointSpiceTaking) {
            this.spices.addAll(((ActionPointSpiceTaking) actionPoint).getSpices());
        } else if (actionPoint instanceof ActionPointUpgrade) {
            this.possibleUpgrades.addAll(((ActionPointUpgrade) actionPoint).getPossibleUpgrades());
        }

        KitchenCooking kitchenCooking = null;
        if (actionPoint instanceof KitchenActionPointCooking) {
            kitchenCooking = ((KitchenActionPointCooking) actionPoint).getCooking();
        } else if (actionPoint instanceof ActionPointCutting) {
            kitchenCooking = ((ActionPointCutting) actionPoint).getCooking();
        }
        if (owner != null) {
            this.cooking = owner;
        } else if (kitchenCooking != null) {
            this.cooking = new Cooking(kitchenCooking, this);
        } else {
            this.cooking = null;
        }
    }

    public long getId() {
        return this.id;
    }

    public KitchenActionPointEnum getContent() {
        return this.content;
    }

    public Vector getPosition() {
        return this.position;
    }

    /**
     * The same circle test as the game's point, without changing anything on the player.
     */
    public boolean isPlayerIn(Player player) {
        float x = (this.position.x + this.radius) - (player.getPosition().x + player.getRadius());
        float y = (this.position.y + this.radius) - (player.getPosition().y + player.getRadius());
        return (x * x) + (y * y) < this.radius * this.radius;
    }

    /**
     * True while a player works at this point.
     */
    public boolean isUsedAtTheMoment() {
        return this.usedAtTheMoment;
    }

    public boolean isCustomerWaiting() {
        return this.customerWaiting;
    }

    /**
     * -1 when no customer waits here.
     */
    public float getWaitingTime() {
        return this.waitingTime;
    }

    /**
     * True once the order of the waiting customer was taken.
     */
    public boolean wasVisited() {
        return this.visited;
    }

    public Recipe getRecipe() {
        return this.recipe;
    }

    public Vector getCustomerPosition() {
        return this.customerPosition;
    }

    public List<KitchenDish> getDishes() {
        return this.dishes;
    }

    public List<KitchenIngredient> getIngredients() {
        return this.ingredients;
    }

    public List<KitchenSpice> getSpices() {
        return this.spices;
    }

    public List<KitchenUpgrade> getPossibleUpgrades() {
        return this.possibleUpgrades;
    }

    /**
     * The cooking on a stove or cutting board, or null.
     */
    public Cooking getCooking() {
        return this.cooking;
    }
}
