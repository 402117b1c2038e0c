/*
 * Lists the connectors that can follow a condition; END is shown as an ellipsis, and AND and OR as
 * words.
 */
package com.dalredor.kitchenchef.manual.compare;

public enum Logic {
    END("..."),
    AND("and"),
    OR("or");

    private final String valueString;

    private Logic(String valueString) {
        this.valueString = valueString;
    }

    public String getValueString() {
        return valueString;
    }
}
