package com.dalredor.kitchenchef.game.game.mission;

import com.dalredor.kitchenchef.game.game.level.KitchenLevel;

/**
 * A points goal only: at least NEEDED_POINTS points, with no time limit and no meal count.
 */
public class PointMission extends KitchenMission {

    public static final int NEEDED_POINTS = 20000;

    /**
     * The numbers in this text are written out; change them together with init().
     */
    private static final String mission = "Get at least 20000 points";

    public PointMission(KitchenLevel level) {
        super(level, true);
    }

    @Override
    public String getMissionShort() {
        return "Points";
    }

    @Override
    public String getMission() {
        return PointMission.mission;
    }

    @Override
    public void init() {
        super.setNeededPoints(NEEDED_POINTS);
        super.setCanBeSimulated(true);
        super.setCustomerMaxWaitTime(444000);
        super.setCustomerMaxWaitTimeUntilVisit(200000);
        super.setFirstCustomer();
    }

    @Override
    public String getSimulationName() {
        return "point";
    }
}
