/*
 * Recipe on a QUADRAT dish needing three meats, a carrot and a toast, with yellow, red and black
 * spices. It has the longest boiling time and the most points here. The private constructor builds
 * the lists and passes them to Recipe.setRecipe, which computes the wait time.
 */
package com.dalredor.kitchenchef.game.recipe;

import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;

import java.util.ArrayList;
import java.util.List;

public class MurghPalak extends Recipe {

    public static final String NAME = "Murgh Palak";

    public static final int CUTTING_TIME = 8000;
    public static final int BOILING_TIME = 30000;
    public static final int POINTS = 9500;

    public MurghPalak() {
        this(NAME, KitchenDish.QUADRAT, CUTTING_TIME, BOILING_TIME, POINTS);
    }

    private MurghPalak(String name, KitchenDish dish, int cuttingTime, int boilingTime, int points) {
        super(name, dish, cuttingTime, boilingTime, points);

        List<KitchenIngredient> ingredients = new ArrayList<>();
        ingredients.add(KitchenIngredient.MEAT);
        ingredients.add(KitchenIngredient.MEAT);
        ingredients.add(KitchenIngredient.MEAT);
        ingredients.add(KitchenIngredient.CARROT);
        // Five ingredient entries add 5*3000 to the wait time.
        ingredients.add(KitchenIngredient.TOAST);

        List<KitchenSpice> spice = new ArrayList<>();
        spice.add(KitchenSpice.YELLOW);
        spice.add(KitchenSpice.RED);
        spice.add(KitchenSpice.BLACK);

        // Wait time: 30000 + 8000 + 15000 + 3*3000 + 30000 = 92000, the largest of the recipes
        // here.
        super.setRecipe(ingredients, spice);
    }

    @Override
    public Recipe getClone() {
        // The clone gets fresh lists and the same constant values.
        return new MurghPalak(this.getName(), this.getDish(), this.getCuttingTime(), this.getBoilingTime(), this.getPoints());
    }

}
