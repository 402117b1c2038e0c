/*
 * Pasta recipe on a ROUND dish needing three pastas and one white spice. The public constructor
 * forwards the constants, and the private constructor fills the lists and calls Recipe.setRecipe,
 * which derives the wait time once.
 */
package com.dalredor.kitchenchef.game.recipe;

import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;

import java.util.ArrayList;
import java.util.List;

public class StudentPasta extends Recipe {

    public static final String NAME = "Student Pasta";

    public static final int CUTTING_TIME = 1500;
    public static final int BOILING_TIME = 10000;
    public static final int POINTS = 3500;

    public StudentPasta() {
        this(NAME, KitchenDish.ROUND, CUTTING_TIME, BOILING_TIME, POINTS);
    }

    private StudentPasta(String name, KitchenDish dish, int cuttingTime, int boilingTime, int points) {
        super(name, dish, cuttingTime, boilingTime, points);

        List<KitchenIngredient> ingredients = new ArrayList<>();
        ingredients.add(KitchenIngredient.PASTA);
        ingredients.add(KitchenIngredient.PASTA);
        // All three pasta entries are kept, adding 3*3000 to the wait time.
        ingredients.add(KitchenIngredient.PASTA);

        List<KitchenSpice> spice = new ArrayList<>();
        spice.add(KitchenSpice.WHITE);

        // Wait time: 10000 + 1500 + 3*3000 + 3000 + 30000 = 53500.
        super.setRecipe(ingredients, spice);
    }

    @Override
    public Recipe getClone() {
        // Creates a separate instance with fresh lists and the same constant values.
        return new StudentPasta(this.getName(), this.getDish(), this.getCuttingTime(), this.getBoilingTime(), this.getPoints());
    }

}
