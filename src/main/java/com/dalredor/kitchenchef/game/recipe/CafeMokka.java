/*
 * Coffee recipe on a QUADRAT dish with one cafe ingredient plus one black and one yellow spice.
 * The public constructor forwards the constants to the private one, which fills the lists and
 * hands them to Recipe.setRecipe, where the wait time is computed.
 */
package com.dalredor.kitchenchef.game.recipe;

import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;

import java.util.ArrayList;
import java.util.List;

public class CafeMokka extends Recipe {

    public static final String NAME = "Cafe Moka Deluxe";

    public static final int CUTTING_TIME = 3500;
    public static final int BOILING_TIME = 7500;
    public static final int POINTS = 7500;

    public CafeMokka() {
        this(NAME, KitchenDish.QUADRAT, CUTTING_TIME, BOILING_TIME, POINTS);
    }

    private CafeMokka(String name, KitchenDish dish, int cuttingTime, int boilingTime, int points) {
        super(name, dish, cuttingTime, boilingTime, points);

        List<KitchenIngredient> ingredients = new ArrayList<>();
        ingredients.add(KitchenIngredient.CAFE);

        List<KitchenSpice> spice = new ArrayList<>();
        spice.add(KitchenSpice.BLACK);
        // Two different spices cost the same as two equal ones: 7500 + 3500 + 3000 + 2*3000 +
        // 30000 = 50000.
        spice.add(KitchenSpice.YELLOW);

        super.setRecipe(ingredients, spice);
    }

    @Override
    public Recipe getClone() {
        // Rebuilds through the private constructor, so the copy has fresh lists and a recomputed
        // wait time.
        return new CafeMokka(this.getName(), this.getDish(), this.getCuttingTime(), this.getBoilingTime(), this.getPoints());
    }

}
