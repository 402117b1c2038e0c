/*
 * Simplest recipe here: a single gingerbread ingredient on a QUADRAT dish with no spices and -1
 * for both cutting and boiling time. The private constructor builds the lists and passes them to
 * Recipe.setRecipe, which computes the wait time.
 */
package com.dalredor.kitchenchef.game.recipe;

import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;

import java.util.ArrayList;
import java.util.List;

public class Gingerbread extends Recipe {

    public static final String NAME = "Gingerbread";

    public static final int POINTS = 2000;

    public Gingerbread() {
        // Both -1 values are stored unchanged and enter the sum: -1 - 1 + 3000 + 0 + 30000 =
        // 32998.
        this(NAME, KitchenDish.QUADRAT, -1, -1, POINTS);
    }

    private Gingerbread(String name, KitchenDish dish, int cuttingTime, int boilingTime, int points) {
        super(name, dish, cuttingTime, boilingTime, points);

        List<KitchenIngredient> ingredients = new ArrayList<>();
        ingredients.add(KitchenIngredient.GINGERBREAD);

        // An empty spice list is allowed; it adds nothing to the wait time.
        List<KitchenSpice> spice = new ArrayList<>();

        super.setRecipe(ingredients, spice);
    }

    @Override
    public Recipe getClone() {
        return new Gingerbread(this.getName(), this.getDish(), this.getCuttingTime(), this.getBoilingTime(), this.getPoints());
    }

}
