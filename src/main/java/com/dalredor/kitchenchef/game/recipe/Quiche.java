/*
 * Recipe on an OVAL dish needing a carrot and two cheeses and no spices. The public constructor
 * supplies the constants to the private one, which builds the lists and passes them to
 * Recipe.setRecipe for the wait-time calculation.
 */
package com.dalredor.kitchenchef.game.recipe;

import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;

import java.util.ArrayList;
import java.util.List;

public class Quiche extends Recipe {

    public static final String NAME = "Quiche Lorraine";

    public static final int CUTTING_TIME = 5000;
    public static final int BOILING_TIME = 22000;
    public static final int POINTS = 5500;

    public Quiche() {
        this(NAME, KitchenDish.OVAL, CUTTING_TIME, BOILING_TIME, POINTS);
    }

    private Quiche(String name, KitchenDish dish, int cuttingTime, int boilingTime, int points) {
        super(name, dish, cuttingTime, boilingTime, points);

        List<KitchenIngredient> ingredients = new ArrayList<>();
        ingredients.add(KitchenIngredient.CARROT);
        ingredients.add(KitchenIngredient.CHEESE);
        ingredients.add(KitchenIngredient.CHEESE);

        // The spice list stays empty, so spices add nothing to the wait time.
        List<KitchenSpice> spice = new ArrayList<>();

        // Wait time: 22000 + 5000 + 3*3000 + 0 + 30000 = 66000.
        super.setRecipe(ingredients, spice);
    }

    @Override
    public Recipe getClone() {
        // Rebuilding gives the clone its own lists with the same entries.
        return new Quiche(this.getName(), this.getDish(), this.getCuttingTime(), this.getBoilingTime(), this.getPoints());
    }

}
