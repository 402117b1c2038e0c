/*
 * Asks for NEEDED_POINTS within a time limit; setMaxPlayer rescales that limit for the player
 * count and rewrites the mission text to show it.
 */
package com.dalredor.kitchenchef.game.game.mission;

import com.dalredor.kitchenchef.game.game.level.KitchenLevel;

public class FirstTournamentMission extends KitchenMission {

    public static final int NEEDED_POINTS = 40000;
    public static final int MAX_TIMES = 200000;

    /**
     * This default text matches what setMaxPlayer(3) produces, since three players give exactly
     * MAX_TIMES.
     */
    private String mission = "Get 40000 points in max. 200 seconds";

    public FirstTournamentMission(KitchenLevel level) {
        super(level, true);
    }

    @Override
    public void setMaxPlayer(int maxPlayer) {
        // The limit is 300000 / maxPlayer + 100000: three players get 200000 (200 s), one gets
        // 400000 and six get 150000; a count of 0 divides to Infinity, which the int cast turns
        // into Integer.MAX_VALUE.
        int time = (int) (3f / maxPlayer * MAX_TIMES * 0.5f + MAX_TIMES / 2f);
        super.setMaxTime(time);

        this.mission = "Get " + NEEDED_POINTS + " points in max. " + (time / 1000) + " seconds";
    }

    @Override
    public String getMissionShort() {
        return "First Tournament";
    }

    @Override
    public String getMission() {
        return this.mission;
    }

    @Override
    public void init() {
        // init resets the limit to MAX_TIMES, so the scaled limit only holds when setMaxPlayer
        // runs after init; the text it wrote stays either way.
        super.setMaxTime(MAX_TIMES);
        super.setNeededPoints(NEEDED_POINTS);
        super.setCanBeSimulated(true);
        super.setCustomerMaxWaitTime(100000);
        super.setCustomerMaxWaitTimeUntilVisit(50000);
        super.setFirstCustomer();
    }

    @Override
    public String getSimulationName() {
        return "first";
    }
}
