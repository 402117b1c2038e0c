/*
 * Lists memory slot choices for comparisons: EMPTY plus five numbered slots, each with the label
 * returned by getValueString.
 */
package com.dalredor.kitchenchef.manual.compare;

public enum MemoryEnum {
    EMPTY("empty"),
    MEM_1("Mem 1"),
    MEM_2("Mem 2"),
    MEM_3("Mem 3"),
    MEM_4("Mem 4"),
    MEM_5("Mem 5");

    private final String valueString;

    private MemoryEnum(String valueString) {
        this.valueString = valueString;
    }

    public String getValueString() {
        return valueString;
    }
}
