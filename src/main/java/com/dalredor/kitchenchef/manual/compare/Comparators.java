/*
 * Lists the operators a condition can compare with, each holding the symbol its picker shows.
 */
package com.dalredor.kitchenchef.manual.compare;

public enum Comparators {

    EQUAL("=="),
    BIGGER(">"),
    SMALLER("<"),
    NOT("!=");

    private String valueString;

    Comparators(String value) {
        this.valueString = value;
    }

    public String getValueString() {
        return this.valueString;
    }

}
