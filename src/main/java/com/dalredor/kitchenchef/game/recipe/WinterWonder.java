/*
 * Winter recipe on an OVAL dish needing gingerbread, meat and carrot, with red and black spices.
 * The public constructor forwards the constants to the private one. That constructor builds the
 * lists and calls Recipe.setRecipe, which stores copies of their entries and computes the wait
 * time.
 */
package com.dalredor.kitchenchef.game.recipe;

import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;

import java.util.ArrayList;
import java.util.List;

public class WinterWonder extends Recipe {

    public static final String NAME = "Winter Wonder";

    public static final int CUTTING_TIME = 4000;
    public static final int BOILING_TIME = 12000;
    public static final int POINTS = 6500;

    public WinterWonder() {
        this(NAME, KitchenDish.OVAL, CUTTING_TIME, BOILING_TIME, POINTS);
    }

    private WinterWonder(String name, KitchenDish dish, int cuttingTime, int boilingTime, int points) {
        super(name, dish, cuttingTime, boilingTime, points);

        List<KitchenIngredient> ingredients = new ArrayList<>();
        ingredients.add(KitchenIngredient.GINGERBREAD);
        ingredients.add(KitchenIngredient.MEAT);
        ingredients.add(KitchenIngredient.CARROT);

        List<KitchenSpice> spice = new ArrayList<>();
        spice.add(KitchenSpice.RED);
        spice.add(KitchenSpice.BLACK);

        // Wait time: 12000 + 4000 + 3*3000 + 2*3000 + 30000 = 61000.
        super.setRecipe(ingredients, spice);
    }

    @Override
    public Recipe getClone() {
        return new WinterWonder(this.getName(), this.getDish(), this.getCuttingTime(), this.getBoilingTime(), this.getPoints());
    }
}
