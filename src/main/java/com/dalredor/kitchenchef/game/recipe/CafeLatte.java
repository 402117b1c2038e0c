/*
 * Coffee recipe served on a ROUND dish that needs one cafe ingredient and two white spices. The
 * private constructor assembles the lists, and Recipe.setRecipe computes the wait time from them
 * together with the cutting and boiling constants.
 */
package com.dalredor.kitchenchef.game.recipe;

import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;

import java.util.ArrayList;
import java.util.List;

public class CafeLatte extends Recipe {

    public static final String NAME = "Cafe Latte Aroma Heaven";

    public static final int CUTTING_TIME = 2500;
    public static final int BOILING_TIME = 7500;
    public static final int POINTS = 7000;

    public CafeLatte() {
        this(NAME, KitchenDish.ROUND, CUTTING_TIME, BOILING_TIME, POINTS);
    }

    private CafeLatte(String name, KitchenDish dish, int cuttingTime, int boilingTime, int points) {
        super(name, dish, cuttingTime, boilingTime, points);

        List<KitchenIngredient> ingredients = new ArrayList<>();
        ingredients.add(KitchenIngredient.CAFE);

        List<KitchenSpice> spice = new ArrayList<>();
        spice.add(KitchenSpice.WHITE);
        // Repeated spices each count, so the wait time is 7500 + 2500 + 3000 + 2*3000 + 30000 =
        // 49000.
        spice.add(KitchenSpice.WHITE);

        super.setRecipe(ingredients, spice);
    }

    @Override
    public Recipe getClone() {
        // The clone gets separate list objects, so changing one instance's lists leaves the
        // other's untouched.
        return new CafeLatte(this.getName(), this.getDish(), this.getCuttingTime(), this.getBoilingTime(), this.getPoints());
    }

}
