/*
 * Narrows a level to a single gingerbread order worth at least 1000 points. init re-initializes
 * the level, replaces its recipe pool with one Gingerbread and walks the level's action points.
 * The first customer point it meets gets that order and a zero delay, and every later customer
 * point has both timers set to -1. The three fill methods restock the level's stations: plate
 * stacks get a fixed base of shapes plus random extras, and ingredient points get an identical
 * fixed set with no randomness.
 */
package com.dalredor.kitchenchef.game.game.mission;

import com.dalredor.kitchenchef.game.actionPoint.ActionPointCustomer;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointDishTaking;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointDishWashing;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointIngredientTaking;
import com.dalredor.kitchenchef.game.actionPoint.KitchenActionPoint;
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;
import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.game.level.KitchenLevel;
import com.dalredor.kitchenchef.game.recipe.Gingerbread;

import java.util.ArrayList;
import java.util.List;

public class ChristmasMission extends KitchenMission {

    /**
     * The numbers in this text repeat setNeededMeals(1) and setNeededPoints(1000) in init, so a
     * change to one needs the same change to the other.
     */
    private static final String mission = "Serve 1 gingerbread and get more than 1000 points";

    public ChristmasMission(KitchenLevel level) {
        // Passes false as the second argument; the other missions shown here pass true.
        super(level, false);
    }

    @Override
    public String getMissionShort() {
        return "Christmas";
    }

    @Override
    public String getMission() {
        return ChristmasMission.mission;
    }

    @Override
    public void init() {
        super.setNeededMeals(1);
        super.setNeededPoints(1000);
        // The level's init must run before the recipe list is cleared, because init itself clears
        // the list and refills it with eleven recipes; swapping the two steps would undo the
        // single-recipe restriction.
        super.getLevel().init();
        super.getLevel().getRecipe().clear();
        super.getLevel().getRecipe().add(new Gingerbread());
        super.setCanBeSimulated(true);
        super.setCustomerMaxWaitTime(999000);
        super.setCustomerMaxWaitTimeUntilVisit(500000);

        // Tracks whether a customer point has already been chosen, so that only the first CUSTOMER
        // point in iteration order receives an order.
        boolean found = false;
        for (KitchenActionPoint actionPoint : this.getLevel().getActionPoints()) {
            if (actionPoint.getContent() == KitchenActionPointEnum.CUSTOMER) {

                // The cast relies on every point that reports CUSTOMER content being an
                // ActionPointCustomer.
                ActionPointCustomer customer = (ActionPointCustomer) actionPoint;
                if (found) {
                    // Every customer point after the first has both its next-customer timer and
                    // its waiting time set to -1.
                    customer.setTimeUntilNextCustomer(-1);
                    customer.setWaitingTime(-1);
                } else {
                    found = true;
                    // The pool now holds only Gingerbread, so a level whose getRandomRecipe draws
                    // from getRecipe, such as KitchenLevelOriginal, returns Gingerbread here.
                    customer.addCustomer(super.getLevel().getRandomRecipe());
                    customer.setTimeUntilNextCustomer(0);
                }
            }
        }
    }

    @Override
    public void fillRandomDishes() {
        for (KitchenActionPoint actionPoint : this.getLevel().getActionPoints()) {
            if (actionPoint.getContent() == KitchenActionPointEnum.DISH_TAKING) {
                ActionPointDishTaking dishTaking = (ActionPointDishTaking) actionPoint;
                dishTaking.getDishes().clear();
                List<KitchenDish> dishes = new ArrayList<>();
                dishes.add(KitchenDish.TRIANGLE);
                dishes.add(KitchenDish.OVAL);
                dishes.add(KitchenDish.QUADRAT);
                dishes.add(KitchenDish.ROUND);
                int random = this.getLevel().getRandom().nextInt(5) + 3;
                for (int i = 0; i < random; i++) {
                    // The index is drawn over every KitchenDish value, but the switch maps only 0
                    // to 3 to a shape; any higher index adds no plate for that pass.
                    int dishIndex = this.getLevel().getRandom().nextInt(KitchenDish.values().length);
                    switch (dishIndex) {
                        case 0:
                            dishes.add(KitchenDish.ROUND);
                            break;
                        case 1:
                            dishes.add(KitchenDish.OVAL);
                            break;
                        case 2:
                            dishes.add(KitchenDish.TRIANGLE);
                            break;
                        case 3:
                            dishes.add(KitchenDish.QUADRAT);
                            break;
                    }
                }
                dishTaking.setup(dishes);
            }
        }
    }

    @Override
    public void fillRandomDishesWashing() {
        for (KitchenActionPoint actionPoint : this.getLevel().getActionPoints()) {
            if (actionPoint.getContent() == KitchenActionPointEnum.DISH_WASHING) {
                ActionPointDishWashing dishWashing = (ActionPointDishWashing) actionPoint;
                dishWashing.getDishes().clear();
                List<KitchenDish> dishes = new ArrayList<>();
                dishes.add(KitchenDish.ROUND);
                int random = this.getLevel().getRandom().nextInt(5);
                for (int i = 0; i < random; i++) {
                    int dishIndex = this.getLevel().getRandom().nextInt(KitchenDish.values().length);
                    switch (dishIndex) {
                        case 0:
                            dishes.add(KitchenDish.ROUND);
                            break;
                        case 1:
                            dishes.add(KitchenDish.OVAL);
                            break;
                        case 2:
                            dishes.add(KitchenDish.TRIANGLE);
                            break;
                        case 3:
                            dishes.add(KitchenDish.QUADRAT);
                            break;
                    }
                }
                dishWashing.setup(dishes);
            }
        }
    }

    @Override
    public void fillRandomIngredients() {
        for (KitchenActionPoint actionPoint : this.getLevel().getActionPoints()) {
            if (actionPoint.getContent() == KitchenActionPointEnum.INGREDIENT_TAKE) {
                ActionPointIngredientTaking ingredientTaking = (ActionPointIngredientTaking) actionPoint;
                ingredientTaking.getIngredients().clear();
                List<KitchenIngredient> ingredients = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    ingredients.add(KitchenIngredient.MEAT);
                    ingredients.add(KitchenIngredient.GINGERBREAD);
                    ingredients.add(KitchenIngredient.PASTA);
                }
                ingredientTaking.setup(ingredients);
            }
        }
    }

    @Override
    public String getSimulationName() {
        // Short key for this mission, kept separate from the getMissionShort label.
        return "christmas";
    }
}
