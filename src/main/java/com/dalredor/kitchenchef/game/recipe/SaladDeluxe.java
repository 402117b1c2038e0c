/*
 * Salad recipe on a ROUND dish needing two salads, a carrot, a cheese and a toast, with one green
 * spice. The private constructor builds the lists and passes them to Recipe.setRecipe, which
 * computes the wait time from them plus the constants.
 */
package com.dalredor.kitchenchef.game.recipe;

import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;

import java.util.ArrayList;
import java.util.List;

public class SaladDeluxe extends Recipe {

    public static final String NAME = "Salad Deluxe";

    public static final int CUTTING_TIME = 15000;
    /**
     * Zero here contributes nothing to the wait time, unlike the -1 used by other recipes, which
     * lowers the sum by one.
     */
    public static final int BOILING_TIME = 0;
    public static final int POINTS = 5500;

    public SaladDeluxe() {
        this(NAME, KitchenDish.ROUND, CUTTING_TIME, BOILING_TIME, POINTS);
    }

    private SaladDeluxe(String name, KitchenDish dish, int cuttingTime, int boilingTime, int points) {
        super(name, dish, cuttingTime, boilingTime, points);

        List<KitchenIngredient> ingredients = new ArrayList<>();
        ingredients.add(KitchenIngredient.SALAD);
        ingredients.add(KitchenIngredient.SALAD);
        ingredients.add(KitchenIngredient.CARROT);
        ingredients.add(KitchenIngredient.CHEESE);
        ingredients.add(KitchenIngredient.TOAST);

        List<KitchenSpice> spice = new ArrayList<>();
        spice.add(KitchenSpice.GREEN);

        // Wait time: 0 + 15000 + 5*3000 + 3000 + 30000 = 63000.
        super.setRecipe(ingredients, spice);
    }

    @Override
    public Recipe getClone() {
        // The clone repeats construction and so gets its own lists.
        return new SaladDeluxe(this.getName(), this.getDish(), this.getCuttingTime(), this.getBoilingTime(), this.getPoints());
    }

}
