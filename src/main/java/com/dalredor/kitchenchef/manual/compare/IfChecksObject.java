/*
 * Lists the kinds of thing a condition can test, with the short label shown in each condition's
 * first picker.
 */
package com.dalredor.kitchenchef.manual.compare;

public enum IfChecksObject {

    PLAYER("player"),
    INFORMATION("info"),
    COOKING("cooking"),
    MEMORY("mem");

    private final String valueString;

    IfChecksObject(final String valueString) {
        this.valueString = valueString;
    }

    public String getValueString() {
        return valueString;
    }

}
