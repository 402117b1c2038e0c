/*
 * Salad recipe on a TRIANGLE dish needing two salads, one meat and one toast, with white, red and
 * black spices. The public constructor supplies the constants, and the private constructor builds
 * the lists and hands them to Recipe.setRecipe, which fixes the wait time at construction.
 */
package com.dalredor.kitchenchef.game.recipe;

import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;

import java.util.ArrayList;
import java.util.List;

public class ChickenSalad extends Recipe {

    public static final String NAME = "Chicken Salad";

    public static final int CUTTING_TIME = 10000;
    public static final int BOILING_TIME = 10000;
    public static final int POINTS = 6500;

    public ChickenSalad() {
        this(NAME, KitchenDish.TRIANGLE, CUTTING_TIME, BOILING_TIME, POINTS);
    }

    private ChickenSalad(String name, KitchenDish dish, int cuttingTime, int boilingTime, int points) {
        super(name, dish, cuttingTime, boilingTime, points);

        List<KitchenIngredient> ingredients = new ArrayList<>();
        ingredients.add(KitchenIngredient.SALAD);
        ingredients.add(KitchenIngredient.SALAD);
        ingredients.add(KitchenIngredient.MEAT);
        // Four ingredient entries, counting the duplicate salad, add 4*3000 to the wait time.
        ingredients.add(KitchenIngredient.TOAST);

        List<KitchenSpice> spice = new ArrayList<>();
        spice.add(KitchenSpice.WHITE);
        spice.add(KitchenSpice.RED);
        spice.add(KitchenSpice.BLACK);

        // Wait time: 10000 + 10000 + 12000 + 3*3000 + 30000 = 71000.
        super.setRecipe(ingredients, spice);
    }

    @Override
    public Recipe getClone() {
        // The clone repeats construction, so it gets equal values but its own lists.
        return new ChickenSalad(this.getName(), this.getDish(), this.getCuttingTime(), this.getBoilingTime(), this.getPoints());
    }

}
