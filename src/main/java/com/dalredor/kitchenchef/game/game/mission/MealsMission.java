package com.dalredor.kitchenchef.game.game.mission;

import com.dalredor.kitchenchef.game.game.level.KitchenLevel;

/**
 * A meals goal only: at least NEEDED_MEALS served meals, with no time limit and no point target.
 */
public class MealsMission extends KitchenMission {

    public static final int NEEDED_MEALS = 10;

    /**
     * The numbers in this text are written out; change them together with init().
     */
    private static final String mission = "Serve at least 10 meals";

    public MealsMission(KitchenLevel level) {
        super(level, true);
    }

    @Override
    public String getMissionShort() {
        return "Meals";
    }

    @Override
    public String getMission() {
        return MealsMission.mission;
    }

    @Override
    public void init() {
        super.setNeededMeals(NEEDED_MEALS);
        super.setCanBeSimulated(true);
        super.setCustomerMaxWaitTime(444000);
        super.setCustomerMaxWaitTimeUntilVisit(200000);
        super.setFirstCustomer();
    }

    @Override
    public String getSimulationName() {
        return "meals";
    }
}
