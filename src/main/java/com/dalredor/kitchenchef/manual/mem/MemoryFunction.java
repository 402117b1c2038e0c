/*
 * Lists the lookup functions a memory entry can run, each pairing a display label with the
 * MemoryChoose category it belongs to; every constant here is in FUNCTION.
 */
package com.dalredor.kitchenchef.manual.mem;

public enum MemoryFunction {
    FREE("nearest free point", MemoryChoose.FUNCTION),
    FREE_COOKING_WITH_STATUS("free cooking with", MemoryChoose.FUNCTION),
    CUSTOMER_FOR_COOKING("customer for cooking", MemoryChoose.FUNCTION),
    CUSTOMER_WAITING("next customer waiting", MemoryChoose.FUNCTION),
    FILLED_POINT("point having", MemoryChoose.FUNCTION);

    /**
     * The source category this function falls under, read back through getChoose.
     */
    private final MemoryChoose choose;
    private final String valueString;

    private MemoryFunction(String valueString, MemoryChoose choose) {
        this.valueString = valueString;
        this.choose = choose;
    }

    public MemoryChoose getChoose() {
        return this.choose;
    }

    public final String getValueString() {
        return this.valueString;
    }
}
