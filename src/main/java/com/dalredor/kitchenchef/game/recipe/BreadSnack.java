/*
 * Defines a fixed recipe served on a ROUND dish that needs two toasts, one meat, one cheese and
 * one white spice. The public constructor passes the class constants to the private constructor.
 * That constructor builds both lists and hands them to Recipe.setRecipe, which also works out the
 * wait time once, at construction.
 */
package com.dalredor.kitchenchef.game.recipe;

import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;

import java.util.ArrayList;
import java.util.List;

public class BreadSnack extends Recipe {

    public static final String NAME = "Bread Snack";

    public static final int CUTTING_TIME = 5000;
    public static final int POINTS = 2900;

    public BreadSnack() {
        // -1 is passed as the boiling time and stored as is, so the wait time is -1 + 5000 +
        // 4*3000 + 1*3000 + 30000 = 49999.
        this(NAME, KitchenDish.ROUND, CUTTING_TIME, -1, POINTS);
    }

    private BreadSnack(String name, KitchenDish dish, int cuttingTime, int boilingTime, int points) {
        super(name, dish, cuttingTime, boilingTime, points);

        List<KitchenIngredient> ingredients = new ArrayList<>();
        ingredients.add(KitchenIngredient.TOAST);
        // Duplicates count separately, so each toast adds its own 3000 to the wait time.
        ingredients.add(KitchenIngredient.TOAST);
        ingredients.add(KitchenIngredient.MEAT);
        ingredients.add(KitchenIngredient.CHEESE);

        List<KitchenSpice> spice = new ArrayList<>();
        spice.add(KitchenSpice.WHITE);

        super.setRecipe(ingredients, spice);
    }

    @Override
    public Recipe getClone() {
        return new BreadSnack(this.getName(), this.getDish(), this.getCuttingTime(), this.getBoilingTime(), this.getPoints());
    }

}
