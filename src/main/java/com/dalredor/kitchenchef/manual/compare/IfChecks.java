/*
 * Names every value an if condition can test, each tied to the IfChecksObject whose picker lists
 * it and to the text shown for it. IfCondition groups checks by that object in declaration order,
 * so the first entry of an object becomes its default check when the object is picked.
 */
package com.dalredor.kitchenchef.manual.compare;

public enum IfChecks {

    // player checks
    HAS_COOKING("has cooking", IfChecksObject.PLAYER),
    ON_ACTION_POINT("is on action point", IfChecksObject.PLAYER),
    HAS_SPEED_UPGRADE("has speed upgrade", IfChecksObject.PLAYER),
    HAS_TIME_UPGRADE("has time upgrade", IfChecksObject.PLAYER),
    HAS_DOUBLE_EARNINGS_UPGRADE("has earnings upgrade", IfChecksObject.PLAYER),

    POINTS("points", IfChecksObject.INFORMATION),
    TIME("time", IfChecksObject.INFORMATION),
    MEALS("meals", IfChecksObject.INFORMATION),

    PLAYER_COUNT("player count", IfChecksObject.INFORMATION),

    NEED_WASH("need to wash", IfChecksObject.INFORMATION),

    // cooking checks
    COOKING_STATUS("status", IfChecksObject.COOKING),
    NEED_TO_REBUY("need to rebuy", IfChecksObject.INFORMATION),
    NEEDS_INGREDIENTS("need ingredient", IfChecksObject.COOKING),
    NEEDS_SPICE("need spice", IfChecksObject.COOKING),

    // memory enum checks
    MEM_ONE("1", IfChecksObject.MEMORY),
    MEM_TWO("2", IfChecksObject.MEMORY),
    MEM_THREE("3", IfChecksObject.MEMORY),
    MEM_FOUR("4", IfChecksObject.MEMORY),
    MEM_FIVE("5", IfChecksObject.MEMORY);

    private final String valueString;
    private final IfChecksObject ifChecksObject;

    IfChecks(final String valueString, final IfChecksObject ifChecksObject) {
        this.valueString = valueString;
        this.ifChecksObject = ifChecksObject;
    }

    public IfChecksObject getIfChecksObject() {
        return this.ifChecksObject;
    }

    public String getValueString() {
        return valueString;
    }

}
