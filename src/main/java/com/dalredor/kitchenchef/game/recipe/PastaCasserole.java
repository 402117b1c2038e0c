/*
 * Pasta recipe on a TRIANGLE dish needing two carrots and two pastas, with white, green and yellow
 * spices. The public constructor passes the constants on, and the private constructor fills the
 * lists before Recipe.setRecipe computes the wait time.
 */
package com.dalredor.kitchenchef.game.recipe;

import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;

import java.util.ArrayList;
import java.util.List;

public class PastaCasserole extends Recipe {

    public static final String NAME = "Pasta Casserole";

    public static final int CUTTING_TIME = 5000;
    public static final int BOILING_TIME = 11500;
    public static final int POINTS = 5200;

    public PastaCasserole() {
        this(NAME, KitchenDish.TRIANGLE, CUTTING_TIME, BOILING_TIME, POINTS);
    }

    private PastaCasserole(String name, KitchenDish dish, int cuttingTime, int boilingTime, int points) {
        super(name, dish, cuttingTime, boilingTime, points);

        List<KitchenIngredient> ingredients = new ArrayList<>();
        ingredients.add(KitchenIngredient.CARROT);
        ingredients.add(KitchenIngredient.CARROT);
        ingredients.add(KitchenIngredient.PASTA);
        // Each of the four entries, duplicates included, adds 3000 to the wait time.
        ingredients.add(KitchenIngredient.PASTA);

        List<KitchenSpice> spice = new ArrayList<>();
        spice.add(KitchenSpice.WHITE);
        spice.add(KitchenSpice.GREEN);
        spice.add(KitchenSpice.YELLOW);

        // Wait time: 11500 + 5000 + 4*3000 + 3*3000 + 30000 = 67500.
        super.setRecipe(ingredients, spice);
    }

    @Override
    public Recipe getClone() {
        // The copy builds its own lists rather than sharing these.
        return new PastaCasserole(this.getName(), this.getDish(), this.getCuttingTime(), this.getBoilingTime(), this.getPoints());
    }

}
