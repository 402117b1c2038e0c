/*
 * Toast recipe on a TRIANGLE dish needing one toast, one cheese and one black spice. It has the
 * shortest cutting time here. The public constructor supplies the constants to the private one,
 * which builds the lists and passes them to Recipe.setRecipe for the wait-time calculation.
 */
package com.dalredor.kitchenchef.game.recipe;

import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;

import java.util.ArrayList;
import java.util.List;

public class ToastTasty extends Recipe {

    public static final String NAME = "Toast Tasty";

    public static final int CUTTING_TIME = 500;
    public static final int BOILING_TIME = 4000;
    public static final int POINTS = 3300;

    public ToastTasty() {
        this(NAME, KitchenDish.TRIANGLE, CUTTING_TIME, BOILING_TIME, POINTS);
    }

    private ToastTasty(String name, KitchenDish dish, int cuttingTime, int boilingTime, int points) {
        super(name, dish, cuttingTime, boilingTime, points);

        List<KitchenIngredient> ingredients = new ArrayList<>();
        ingredients.add(KitchenIngredient.TOAST);
        ingredients.add(KitchenIngredient.CHEESE);

        List<KitchenSpice> spice = new ArrayList<>();
        spice.add(KitchenSpice.BLACK);

        // Wait time: 4000 + 500 + 2*3000 + 3000 + 30000 = 43500.
        super.setRecipe(ingredients, spice);
    }

    @Override
    public Recipe getClone() {
        // Rebuilds through the private constructor, so the copy's lists are its own.
        return new ToastTasty(this.getName(), this.getDish(), this.getCuttingTime(), this.getBoilingTime(), this.getPoints());
    }

}
