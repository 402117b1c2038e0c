/*
 * Base of every mission: it holds the level, the targets that a subclass sets in init() (meals,
 * points, time limit, customer wait limits) and the current time, points and meals of the running
 * game. A target of 0 or less means "no such goal". The board builds the level first, then calls
 * resetCurrent(), init() and the fills, and setMaxPlayer(n) after them; it advances the clock with
 * think(delta), pushes the points and adds each served meal. won() is true while every goal that
 * is set is met and the game was not lost. All random choices use the level's Random, so a seed
 * gives the same game again.
 */
package com.dalredor.kitchenchef.game.game.mission;

import com.dalredor.kitchenchef.game.actionPoint.ActionPointCustomer;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointDishTaking;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointDishWashing;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointIngredientTaking;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointSpiceTaking;
import com.dalredor.kitchenchef.game.actionPoint.KitchenActionPoint;
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;
import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;
import com.dalredor.kitchenchef.game.game.level.KitchenLevel;
import com.dalredor.kitchenchef.game.interfaces.Think;
import com.dalredor.kitchenchef.game.recipe.Recipe;

import java.util.ArrayList;
import java.util.List;

public abstract class KitchenMission implements Think {

    private KitchenLevel level;
    /**
     * True for the graded missions: the game is lost when the AI's average update time is too
     * long.
     */
    private final boolean withAvgTimer;

    private int neededMeals = 0;
    private int neededPoints = 0;
    /**
     * Time limit in ms; 0 or less means no limit.
     */
    private int maxTime = 0;
    private boolean canBeSimulated = false;
    private int customerMaxWaitTime = 0;
    private int customerMaxWaitTimeUntilVisit = 0;

    /**
     * State of the running game, in ms, points and served meals.
     */
    private float currentTime = 0;
    private int currentPoints = 0;
    private int currentMeals = 0;
    private boolean lost = false;

    public KitchenMission(KitchenLevel level, boolean withAvgTimer) {
        this.level = level;
        this.withAvgTimer = withAvgTimer;
    }

    /**
     * Short title, shown in the menu.
     */
    public abstract String getMissionShort();

    /**
     * The goal as a sentence; it says exactly what won() checks.
     */
    public abstract String getMission();

    /**
     * Sets the targets and the first customers of a new game. Needs the level's action points and
     * Random.
     */
    public abstract void init();

    /**
     * Key of the mission for the "mission" option and the statistics.
     */
    public abstract String getSimulationName();

    /**
     * Zeroes time, points and meals and clears the lost flag; the board calls it for every new
     * game, because the same mission object is used again.
     */
    public void resetCurrent() {
        this.currentTime = 0;
        this.currentPoints = 0;
        this.currentMeals = 0;
        this.lost = false;
    }

    /**
     * Advances the mission clock by delta ms.
     */
    @Override
    public void think(float delta) {
        this.currentTime += delta;
    }

    /**
     * True when every goal that is set is met and the game was not lost: at least the needed
     * meals, at least the needed points, and no more time than the time limit.
     */
    public boolean won() {
        if (this.lost) {
            return false;
        }
        if (this.neededMeals > 0 && this.currentMeals < this.neededMeals) {
            return false;
        }
        if (this.neededPoints > 0 && this.currentPoints < this.neededPoints) {
            return false;
        }
        if (this.maxTime > 0 && this.currentTime > this.maxTime) {
            return false;
        }
        return true;
    }

    /**
     * True once the time limit is used up.
     */
    public boolean isTimeOver() {
        return this.maxTime > 0 && this.currentTime >= this.maxTime;
    }

    /**
     * Gives every customer point its first order. Each point counts down 5 to 35 s before its
     * customer arrives.
     */
    public void setFirstCustomer() {
        for (KitchenActionPoint actionPoint : this.getLevel().getActionPoints()) {
            if (actionPoint.getContent() == KitchenActionPointEnum.CUSTOMER) {
                ActionPointCustomer customer = (ActionPointCustomer) actionPoint;
                customer.addCustomer(this.getLevel().getRandomRecipe());
            }
        }
    }

    /**
     * The default ignores the player count; the tournament missions scale their time limit with
     * it. Must be called after init().
     */
    public void setMaxPlayer(int maxPlayer) {
    }

    /**
     * Puts one dish of each kind and 3 to 7 random extra dishes on every dish shelf.
     */
    public void fillRandomDishes() {
        for (KitchenActionPoint actionPoint : this.getLevel().getActionPoints()) {
            if (actionPoint.getContent() == KitchenActionPointEnum.DISH_TAKING) {
                ActionPointDishTaking dishTaking = (ActionPointDishTaking) actionPoint;
                dishTaking.getDishes().clear();
                List<KitchenDish> dishes = new ArrayList<>();
                for (KitchenDish dish : KitchenDish.values()) {
                    dishes.add(dish);
                }
                int random = this.getLevel().getRandom().nextInt(5) + 3;
                for (int i = 0; i < random; i++) {
                    dishes.add(KitchenDish.values()[this.getLevel().getRandom().nextInt(KitchenDish.values().length)]);
                }
                dishTaking.setup(dishes);
            }
        }
    }

    /**
     * Puts one ROUND dish and up to 4 random extra dirty dishes in every sink.
     */
    public void fillRandomDishesWashing() {
        for (KitchenActionPoint actionPoint : this.getLevel().getActionPoints()) {
            if (actionPoint.getContent() == KitchenActionPointEnum.DISH_WASHING) {
                ActionPointDishWashing dishWashing = (ActionPointDishWashing) actionPoint;
                dishWashing.getDishes().clear();
                List<KitchenDish> dishes = new ArrayList<>();
                dishes.add(KitchenDish.ROUND);
                int random = this.getLevel().getRandom().nextInt(5);
                for (int i = 0; i < random; i++) {
                    dishes.add(KitchenDish.values()[this.getLevel().getRandom().nextInt(KitchenDish.values().length)]);
                }
                dishWashing.setup(dishes);
            }
        }
    }

    /**
     * Refills every ingredient shelf with three of each ingredient that the level's recipes need.
     * The board calls it again when a player buys.
     */
    public void fillRandomIngredients() {
        List<KitchenIngredient> needed = new ArrayList<>();
        for (Recipe recipe : this.getLevel().getRecipe()) {
            for (KitchenIngredient ingredient : recipe.getNeededIngredients()) {
                if (!needed.contains(ingredient)) {
                    needed.add(ingredient);
                }
            }
        }
        for (KitchenActionPoint actionPoint : this.getLevel().getActionPoints()) {
            if (actionPoint.getContent() == KitchenActionPointEnum.INGREDIENT_TAKE) {
                ActionPointIngredientTaking ingredientTaking = (ActionPointIngredientTaking) actionPoint;
                ingredientTaking.getIngredients().clear();
                List<KitchenIngredient> ingredients = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    ingredients.addAll(needed);
                }
                ingredientTaking.setup(ingredients);
            }
        }
    }

    /**
     * Refills every spice rack with three of each spice that the level's recipes need.
     */
    public void fillRandomSpices() {
        List<KitchenSpice> needed = new ArrayList<>();
        for (Recipe recipe : this.getLevel().getRecipe()) {
            for (KitchenSpice spice : recipe.getNeededSpice()) {
                if (!needed.contains(spice)) {
                    needed.add(spice);
                }
            }
        }
        for (KitchenActionPoint actionPoint : this.getLevel().getActionPoints()) {
            if (actionPoint.getContent() == KitchenActionPointEnum.SPICE_TAKE) {
                ActionPointSpiceTaking spiceTaking = (ActionPointSpiceTaking) actionPoint;
                List<KitchenSpice> spices = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    spices.addAll(needed);
                }
                spiceTaking.setup(spices);
            }
        }
    }

    public KitchenLevel getLevel() {
        return this.level;
    }

    /**
     * Lets the menu play the same mission on another level.
     */
    public void setLevel(KitchenLevel level) {
        this.level = level;
    }

    public boolean isWithAvgTimer() {
        return this.withAvgTimer;
    }

    public int getNeededMeals() {
        return this.neededMeals;
    }

    public void setNeededMeals(int neededMeals) {
        this.neededMeals = neededMeals;
    }

    public int getNeededPoints() {
        return this.neededPoints;
    }

    public void setNeededPoints(int neededPoints) {
        this.neededPoints = neededPoints;
    }

    public int getMaxTime() {
        return this.maxTime;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public void setCanBeSimulated(boolean canBeSimulated) {
        this.canBeSimulated = canBeSimulated;
    }

    public int getCustomerMaxWaitTime() {
        return this.customerMaxWaitTime;
    }

    public void setCustomerMaxWaitTime(int customerMaxWaitTime) {
        this.customerMaxWaitTime = customerMaxWaitTime;
    }

    public int getCustomerMaxWaitTimeUntilVisit() {
        return this.customerMaxWaitTimeUntilVisit;
    }

    public void setCustomerMaxWaitTimeUntilVisit(int customerMaxWaitTimeUntilVisit) {
        this.customerMaxWaitTimeUntilVisit = customerMaxWaitTimeUntilVisit;
    }

    public float getCurrentTime() {
        return this.currentTime;
    }

    public int getCurrentPoints() {
        return this.currentPoints;
    }

    public void setCurrentPoints(int currentPoints) {
        this.currentPoints = currentPoints;
    }

    public int getCurrentMeals() {
        return this.currentMeals;
    }

    public void setCurrentMeals(int currentMeals) {
        this.currentMeals = currentMeals;
    }

    /**
     * Marks the game as lost, so won() stays false; the board calls it from setLose.
     */
    public void setLost(boolean lost) {
        this.lost = lost;
    }
}
