/*
 * Asks for NEEDED_MEALS served meals within a time limit that setMaxPlayer scales inversely to the
 * player count, rewriting the mission text to match. init sets the meal target, the default limit
 * and the customer waits, then starts customers through the superclass. The plate fills use larger
 * fixed bases than the other missions; ingredient stocking is left to the superclass.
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

public class FiveTournamentMission extends KitchenMission {

    public static final int NEEDED_MEALS = 50;
    /**
     * The mission text divides times by 1000 to show seconds, so this limit is treated as
     * milliseconds.
     */
    public static final int NEEDED_TIME = 550000;

    /**
     * This default text equals what setMaxPlayer(3) writes, because 3 / 3 * 550000 is 550000.
     */
    private String mission = "Serve 50 meals in less than 550 seconds";

    public FiveTournamentMission(KitchenLevel level) {
        super(level, true);
    }

    @Override
    public void setMaxPlayer(int maxPlayer) {
        // The limit is 3 / maxPlayer times NEEDED_TIME, with no floor: two players get 825000,
        // three get 550000 and five get 330000.
        int time = (int) (3f / maxPlayer * NEEDED_TIME);
        super.setMaxTime(time);

        this.mission = "Serve " + NEEDED_MEALS + " meals in less than " + (time / 1000) + " seconds";
    }

    @Override
    public String getMissionShort() {
        return "Fifth Tournament";
    }

    @Override
    public String getMission() {
        return this.mission;
    }

    @Override
    public void init() {
        super.setNeededMeals(NEEDED_MEALS);
        // Resets the limit to NEEDED_TIME, so a scaled limit from setMaxPlayer survives only if
        // setMaxPlayer is called after init.
        super.setMaxTime(NEEDED_TIME);
        super.setCanBeSimulated(true);
        super.setCustomerMaxWaitTime(444000);
        super.setCustomerMaxWaitTimeUntilVisit(200000);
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
                dishes.add(KitchenDish.TRIANGLE);
                dishes.add(KitchenDish.OVAL);
                dishes.add(KitchenDish.OVAL);
                dishes.add(KitchenDish.QUADRAT);
                dishes.add(KitchenDish.QUADRAT);
                dishes.add(KitchenDish.ROUND);
                dishes.add(KitchenDish.ROUND);
                int random = this.getLevel().getRandom().nextInt(5) + 3;
                for (int i = 0; i < random; i++) {
                    // Random indices above 3 match no case and add no plate on that pass.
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
                dishes.add(KitchenDish.TRIANGLE);
                dishes.add(KitchenDish.OVAL);
                dishes.add(KitchenDish.QUADRAT);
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
        // Short key for this mission, separate from the "Fifth Tournament" label.
        return "fifth";
    }
}
