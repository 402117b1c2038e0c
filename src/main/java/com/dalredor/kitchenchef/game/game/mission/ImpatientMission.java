package com.dalredor.kitchenchef.game.game.mission;

import com.dalredor.kitchenchef.game.game.level.KitchenLevel;

/**
 * The goals of the competition (NEEDED_MEALS meals and NEEDED_POINTS points), but the customers
 * wait only half as long: 222 s in all and 100 s until their order is taken.
 */
public class ImpatientMission extends KitchenMission {

    public static final int NEEDED_MEALS = 5;
    public static final int NEEDED_POINTS = 10000;

    /**
     * The numbers in this text are written out; change them together with init().
     */
    private static final String mission = "Serve at least 5 meals and get at least 10000 points; customers wait only half as long";

    public ImpatientMission(KitchenLevel level) {
        super(level, true);
    }

    @Override
    public String getMissionShort() {
        return "Impatient";
    }

    @Override
    public String getMission() {
        return ImpatientMission.mission;
    }

    @Override
    public void init() {
        super.setNeededMeals(NEEDED_MEALS);
        super.setNeededPoints(NEEDED_POINTS);
        super.setCanBeSimulated(true);
        super.setCustomerMaxWaitTime(222000);
        super.setCustomerMaxWaitTimeUntilVisit(100000);
        super.setFirstCustomer();
    }

    @Override
    public String getSimulationName() {
        return "impatient";
    }
}
