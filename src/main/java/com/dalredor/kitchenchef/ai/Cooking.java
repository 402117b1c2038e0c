/*
 * Snapshot of one cooking (an order on its way from the customer back to the customer) for the
 * AI. All values are copied when it is built; the getters return those copies. The game finds the
 * cooking again by its id.
 */
package com.dalredor.kitchenchef.ai;

import com.dalredor.kitchenchef.ai.actionPoints.ActionPoint;
import com.dalredor.kitchenchef.game.cooking.KitchenCooking;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.entity.WaitHelper;
import com.dalredor.kitchenchef.game.enums.CookingStatus;
import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;
import com.dalredor.kitchenchef.game.recipe.Recipe;

import java.util.ArrayList;
import java.util.List;

public class Cooking {

    private final long id;
    private final Recipe recipe;
    private final CookingStatus status;
    private final KitchenDish dish;
    private final List<KitchenIngredient> ingredients;
    private final List<KitchenSpice> spice;
    private final List<Boolean> ingredientsCorrect;
    private final List<Boolean> spiceCorrect;
    private final WaitHelper waitHelper;
    private final boolean belongsToPlayer;
    private final Vector position;
    private final Vector customerPosition;
    private final ActionPoint actionPoint;

    public Cooking(KitchenCooking cooking) {
        this(cooking, null);
    }

    /**
     * @param owner - the point snapshot this cooking is built for; it becomes this cooking's
     *              point instead of a new snapshot
     */
    public Cooking(KitchenCooking cooking, ActionPoint owner) {
        this.id = cooking.getId();
        this.recipe = cooking.getRecipe().getClone();
        this.status = cooking.getStatus();
        this.dish = cooking.getDish();
        this.ingredients = new ArrayList<>(cooking.getIngredients());
        this.spice = new ArrayList<>(cooking.getSpice());
        this.ingredientsCorrect = new ArrayList<>(cooking.getIngredientsCorrect());
        this.spiceCorrect = new ArrayList<>(cooking.getSpiceCorrect());
        this.waitHelper = cooking.getWaitHelper() == null ? null : cooking.getWaitHelper().getClone();
        this.belongsToPlayer = cooking.getPlayer() != null;
        this.position = cooking.getPosition() == null ? null : new Vector(cooking.getPosition());
        this.customerPosition = cooking.getCustomer() == null ? null : new Vector(cooking.getCustomer().getPosition());
        if (owner != null) {
            this.actionPoint = owner;
        } else if (cooking.getActionPoint() != null) {
            this.actionPoint = new ActionPoint(cooking.getActionPoint(), this);
        } else {
            this.actionPoint = null;
        }
    }

    public long getId() {
        return this.id;
    }

    public Recipe getRecipe() {
        return this.recipe;
    }

    public CookingStatus getStatus() {
        return this.status;
    }

    /**
     * Null until a dish was taken for it.
     */
    public KitchenDish getDish() {
        return this.dish;
    }

    public List<KitchenIngredient> getIngredients() {
        return this.ingredients;
    }

    public List<KitchenSpice> getSpice() {
        return this.spice;
    }

    /**
     * One entry per needed ingredient of the recipe, in recipe order.
     */
    public List<Boolean> getIngredientsCorrect() {
        return this.ingredientsCorrect;
    }

    public List<Boolean> getSpiceCorrect() {
        return this.spiceCorrect;
    }

    /**
     * Not null while the cooking is parked and timing on a station.
     */
    public WaitHelper getWaitHelper() {
        return this.waitHelper;
    }

    public boolean belongsToPlayer() {
        return this.belongsToPlayer;
    }

    /**
     * Null while a player carries it.
     */
    public Vector getPosition() {
        return this.position;
    }

    public Vector getCustomerPosition() {
        return this.customerPosition;
    }

    /**
     * The station it was parked on, or null.
     */
    public ActionPoint getActionPoint() {
        return this.actionPoint;
    }
}
