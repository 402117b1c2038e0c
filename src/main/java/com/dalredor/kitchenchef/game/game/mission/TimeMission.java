package com.dalredor.kitchenchef.game.game.mission;

import com.dalredor.kitchenchef.game.game.level.KitchenLevel;

/**
 * A goal within a time limit: at least NEEDED_MEALS served meals before MAX_TIME ms have passed.
 */
public class TimeMission extends KitchenMission {

    public static final int NEEDED_MEALS = 5;
    public static final int MAX_TIME = 300000;

    /**
     * The numbers in this text are written out; change them together with init().
     */
    private static final String mission = "Serve at least 5 meals in max. 300 seconds";

    public TimeMission(KitchenLevel level) {
        super(level, true);
    }

    @Override
    public String getMissionShort() {
        return "Time";
    }

    @Override
    public String getMission() {
        return TimeMission.mission;
    }

    @Override
    public void init() {
        super.setNeededMeals(NEEDED_MEALS);
        super.setMaxTime(MAX_TIME);
        super.setCanBeSimulated(true);
        super.setCustomerMaxWaitTime(444000);
        super.setCustomerMaxWaitTimeUntilVisit(200000);
        super.setFirstCustomer();
    }

    @Override
    public String getSimulationName() {
        return "time";
    }
}
