/*
 * Coffee recipe on a ROUND dish with one cafe ingredient and one green spice. The constants go
 * through the private constructor, which builds both lists and passes them to Recipe.setRecipe for
 * the wait-time calculation.
 */
package com.dalredor.kitchenchef.game.recipe;

import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;

import java.util.ArrayList;
import java.util.List;

public class CafeGreen extends Recipe {

    public static final String NAME = "Cafe Green Flavour";

    public static final int CUTTING_TIME = 3500;
    public static final int BOILING_TIME = 7500;
    public static final int POINTS = 7500;

    public CafeGreen() {
        this(NAME, KitchenDish.ROUND, CUTTING_TIME, BOILING_TIME, POINTS);
    }

    private CafeGreen(String name, KitchenDish dish, int cuttingTime, int boilingTime, int points) {
        super(name, dish, cuttingTime, boilingTime, points);

        List<KitchenIngredient> ingredients = new ArrayList<>();
        ingredients.add(KitchenIngredient.CAFE);

        List<KitchenSpice> spice = new ArrayList<>();
        spice.add(KitchenSpice.GREEN);

        // With one ingredient and one spice, the wait time works out to 7500 + 3500 + 3000 + 3000
        // + 30000 = 47000.
        super.setRecipe(ingredients, spice);
    }

    @Override
    public Recipe getClone() {
        // Copies the getter values into a new instance, so the clone builds fresh lists of its
        // own.
        return new CafeGreen(this.getName(), this.getDish(), this.getCuttingTime(), this.getBoilingTime(), this.getPoints());
    }

}
