/*
 * Abstract base holding one recipe's fixed data: dish, cutting and boiling times, points, name,
 * needed ingredients and spices. A subclass must call the constructor and then setRecipe exactly
 * once. setRecipe copies the entries into this object's own lists and only then computes
 * waitTimeOk. Getters expose the values, and getClone lets each subclass produce an independent
 * copy.
 */
package com.dalredor.kitchenchef.game.recipe;

import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;

import java.util.ArrayList;
import java.util.List;

public abstract class Recipe {

    /**
     * Both lists are created per instance and filled only through setRecipe; duplicate entries are
     * kept and each one counts.
     */
    private final List<KitchenIngredient> neededIngredients = new ArrayList<>();
    private final List<KitchenSpice> neededSpice = new ArrayList<>();
    private final KitchenDish dish;
    private final int cuttingTime;
    private final int boilingTime;
    private final int points;
    private final String name;

    /**
     * Stays 0 until setRecipe runs. It is not recomputed if the lists are later changed through
     * the getters.
     */
    private float waitTimeOk;

    public Recipe(String name, KitchenDish dish, int cuttingTime, int boilingTime, int points) {
        this.dish = dish;
        this.cuttingTime = cuttingTime;
        this.boilingTime = boilingTime;
        this.points = points;
        this.name = name;
    }

    /**
     * The sum is computed in int arithmetic and then widened to float.
     */
    private void calculateWaitTime() {
        // wait time is:
        // cutting time + boiling time + 3000 per ingredient + 3000 per spice + a fixed 30000
        waitTimeOk = this.boilingTime + this.cuttingTime + this.neededIngredients.size() * 3000 + this.neededSpice.size() * 3000 + 30000;
    }

    /**
     * Package-private and appends rather than replaces, so a second call would add the entries
     * again before recomputing. For example, 2 ingredients, 1 spice, cutting 500 and boiling 4000
     * give 43500.
     */
    void setRecipe(List<KitchenIngredient> neededIngredients, List<KitchenSpice> neededSpice) {
        this.neededIngredients.addAll(neededIngredients);
        this.neededSpice.addAll(neededSpice);
        this.calculateWaitTime();
    }

    public abstract Recipe getClone();

    public float getWaitTimeOk() {
        return this.waitTimeOk;
    }

    /**
     * Returns the internal list itself, so changes made through it alter this recipe.
     */
    public List<KitchenIngredient> getNeededIngredients() {
        return this.neededIngredients;
    }

    public List<KitchenSpice> getNeededSpice() {
        return this.neededSpice;
    }

    public KitchenDish getDish() {
        return this.dish;
    }

    public int getCuttingTime() {
        return this.cuttingTime;
    }

    public int getBoilingTime() {
        return this.boilingTime;
    }

    public String getName() {
        return name;
    }

    public int getPoints() {
        return points;
    }
}
