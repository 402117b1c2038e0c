/*
 * Describes a coffee recipe on a TRIANGLE dish that needs one cafe ingredient and two red spices.
 * The public constructor feeds the constants to the private one, which fills both lists and lets
 * Recipe.setRecipe derive the wait time from them.
 */
package com.dalredor.kitchenchef.game.recipe;

import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;

import java.util.ArrayList;
import java.util.List;

public class CafeChilli extends Recipe {

    public static final String NAME = "Cafe Chilli Hot";

    public static final int CUTTING_TIME = 4000;
    public static final int BOILING_TIME = 7500;
    public static final int POINTS = 7750;

    public CafeChilli() {
        this(NAME, KitchenDish.TRIANGLE, CUTTING_TIME, BOILING_TIME, POINTS);
    }

    private CafeChilli(String name, KitchenDish dish, int cuttingTime, int boilingTime, int points) {
        super(name, dish, cuttingTime, boilingTime, points);

        List<KitchenIngredient> ingredients = new ArrayList<>();
        ingredients.add(KitchenIngredient.CAFE);

        List<KitchenSpice> spice = new ArrayList<>();
        spice.add(KitchenSpice.RED);
        // The second RED counts on its own, so the wait time is 7500 + 4000 + 1*3000 + 2*3000 +
        // 30000 = 50500.
        spice.add(KitchenSpice.RED);

        super.setRecipe(ingredients, spice);
    }

    @Override
    public Recipe getClone() {
        return new CafeChilli(this.getName(), this.getDish(), this.getCuttingTime(), this.getBoilingTime(), this.getPoints());
    }

}
