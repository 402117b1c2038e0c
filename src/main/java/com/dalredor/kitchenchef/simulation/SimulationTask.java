/*
 * Names each kind of simulation run and pairs it with a fixed lowercase string, for example
 * TOURNAMENT_FIRST gives "tournament_first".
 */
package com.dalredor.kitchenchef.simulation;

public enum SimulationTask {

    ADMISSION("admission"), NORMAL("normal"), TOURNAMENT_FIRST("tournament_first"), COMPETITION("competition");

    private final String stringValue;

    private SimulationTask(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }

}
