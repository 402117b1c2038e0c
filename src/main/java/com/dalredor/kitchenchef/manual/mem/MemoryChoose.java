/*
 * Lists the kinds of source a memory entry can be set from, each paired with the short display
 * label returned by getValueString.
 */
package com.dalredor.kitchenchef.manual.mem;

public enum MemoryChoose {
    FUNCTION("find"),
    EMPTY("empty"),
    POINT("value"),
    NUMBER("number"),
    MEMORY("Mem");

    private final String valueString;

    private MemoryChoose(String valueString) {
        this.valueString = valueString;
    }

    public final String getValueString() {
        return this.valueString;
    }
}
