/*
 * Lists integer operands for comparisons: four fixed numbers and six mission or upgrade
 * quantities, each with the display text returned by getValueString.
 */
package com.dalredor.kitchenchef.manual.compare;

public enum IntegerEnum {
    MINUS_ONE("-1"),
    ZERO("0"),
    ONE("1"),
    ONE_HUNDRED_THOUSAND("100000"),
    MISSION_TIME("mission time"),
    MISSION_POINTS("mission points"),
    MISSION_MEALS("mission meals"),
    UPGRADE_SPEED("upgrade speed"),
    UPGRADE_TIME("upgrade time"),
    UPGRADE_EARNINGS("upgrade earnings");

    private final String valueString;

    private IntegerEnum(String valueString) {
        this.valueString = valueString;
    }

    public String getValueString() {
        return valueString;
    }
}
