/*
 * Asks for five served meals and NEEDED_POINTS points. init sets those targets and the customer
 * wait limits, then starts customers through setFirstCustomer. Unlike ChristmasMission, it neither
 * re-initializes the level nor replaces its recipe pool, so orders come from the level's full
 * list. It overrides the dish-taking and dish-washing fills with the same random counts as
 * ChristmasMission, and leaves ingredient stocking to the superclass.
 */
package com.dalredor.kitchenchef.game.game.mission;

import com.dalredor.kitchenchef.game.actionPoint.ActionPointDishTaking;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointDishWashing;
import com.dalredor.kitchenchef.game.actionPoint.KitchenActionPoint;
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;
import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.game.level.KitchenLevel;

import java.util.ArrayList;
import java.util.List;

public class CompetitionMission extends KitchenMission {

    /**
     * Public, and read by init as the points target; the mission text below spells out the same
     * value separately.
     */
    public static final int NEEDED_POINTS = 10000;

    /**
     * The 5 and 10000 here must match setNeededMeals(5) and NEEDED_POINTS in init.
     */
    private static final String mission = "Serve 5 meals and get more than 10000 points";

    public CompetitionMission(KitchenLevel level) {
        super(level, true);
    }

    @Override
    public String getMissionShort() {
        return "Competition";
    }

    @Override
    public String getMission() {
        return CompetitionMission.mission;
    }

    @Override
    public void init() {
        super.setNeededMeals(5);
        super.setNeededPoints(NEEDED_POINTS);
        super.setCanBeSimulated(true);
        // Both wait limits are lower than ChristmasMission's values of 999000 and 500000, so
        // customers here wait less.
        super.setCustomerMaxWaitTime(444000);
        super.setCustomerMaxWaitTimeUntilVisit(200000);
        // Customer start-up is left to the superclass, instead of the manual walk over customer
        // points that ChristmasMission performs.
        super.setFirstCustomer();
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
                    // Only indices 0 to 3 add a plate; any further KitchenDish value drawn adds
                    // nothing on that pass.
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
    public String getSimulationName() {
        // Short key for this mission, distinct from its display label.
        return "competition";
    }
}
