/*
 * Recipe on a ROUND dish needing two gingerbread and one pasta, with yellow and red spices. The
 * public constructor forwards the constants to the private one. That constructor builds the lists
 * and calls Recipe.setRecipe, which stores copies of their entries and computes the wait time.
 */
package com.dalredor.kitchenchef.game.recipe;

import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;

import java.util.ArrayList;
import java.util.List;

public class Mika extends Recipe {

    public static final String NAME = "Recipe a la Tarek";

    public static final int CUTTING_TIME = 5000;
    public static final int BOILING_TIME = 15000;
    public static final int POINTS = 6000;

    public Mika() {
        this(NAME, KitchenDish.ROUND, CUTTING_TIME, BOILING_TIME, POINTS);
    }

    private Mika(String name, KitchenDish dish, int cuttingTime, int boilingTime, int points) {
        super(name, dish, cuttingTime, boilingTime, points);

        List<KitchenIngredient> ingredients = new ArrayList<>();
        ingredients.add(KitchenIngredient.GINGERBREAD);
        ingredients.add(KitchenIngredient.GINGERBREAD);
        // Three ingredient entries, with gingerbread counted twice, add 3*3000 to the wait time.
        ingredients.add(KitchenIngredient.PASTA);

        List<KitchenSpice> spice = new ArrayList<>();
        spice.add(KitchenSpice.YELLOW);
        spice.add(KitchenSpice.RED);

        // Wait time: 15000 + 5000 + 3*3000 + 2*3000 + 30000 = 65000.
        super.setRecipe(ingredients, spice);
    }

    @Override
    public Recipe getClone() {
        // The copy is rebuilt from scratch, so it holds its own lists.
        return new Mika(this.getName(), this.getDish(), this.getCuttingTime(), this.getBoilingTime(), this.getPoints());
    }
}
