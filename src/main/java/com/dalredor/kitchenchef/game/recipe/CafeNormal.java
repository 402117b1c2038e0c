/*
 * Coffee recipe on an OVAL dish that needs one cafe ingredient and one black spice. It has the
 * shortest times of the coffee recipes here. The private constructor builds the lists and passes
 * them to Recipe.setRecipe, which derives the wait time.
 */
package com.dalredor.kitchenchef.game.recipe;

import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;

import java.util.ArrayList;
import java.util.List;

public class CafeNormal extends Recipe {

    public static final String NAME = "Cafe Normal de Expert";

    public static final int CUTTING_TIME = 1500;
    public static final int BOILING_TIME = 5000;
    public static final int POINTS = 5000;

    public CafeNormal() {
        this(NAME, KitchenDish.OVAL, CUTTING_TIME, BOILING_TIME, POINTS);
    }

    private CafeNormal(String name, KitchenDish dish, int cuttingTime, int boilingTime, int points) {
        super(name, dish, cuttingTime, boilingTime, points);

        List<KitchenIngredient> ingredients = new ArrayList<>();
        ingredients.add(KitchenIngredient.CAFE);

        List<KitchenSpice> spice = new ArrayList<>();
        spice.add(KitchenSpice.BLACK);

        // Wait time is 5000 + 1500 + 3000 + 3000 + 30000 = 42500, the lowest among the coffee
        // recipes shown.
        super.setRecipe(ingredients, spice);
    }

    @Override
    public Recipe getClone() {
        // Creates an independent copy whose lists are built anew, not shared with this instance.
        return new CafeNormal(this.getName(), this.getDish(), this.getCuttingTime(), this.getBoilingTime(), this.getPoints());
    }

}
