/*
 * Holds one constant, NO_MATTER_WHAT, whose display text is returned by getValueString.
 */
package com.dalredor.kitchenchef.manual.mem;

public enum MemoryHelpEnum {
    NO_MATTER_WHAT("no matter what");

    private final String valueString;

    private MemoryHelpEnum(String valueString) {
        this.valueString = valueString;
    }

    public String getValueString() {
        return valueString;
    }
}
