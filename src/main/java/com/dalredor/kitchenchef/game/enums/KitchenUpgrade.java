/*
 * Purchasable upgrades, each with a cost, an asset index and a display string.
 */
package com.dalredor.kitchenchef.game.enums;

public enum KitchenUpgrade {
    /**
     * Costs are stored as negative numbers, from -15000 to -30000; asset indexes 2, 0 and 1 are
     * each used once.
     */
    FASTER_MOVEMENT_SPEED(-15000, 2, "faster speed"),
    FASTER_PREPARATION_TIME(-25000, 0, "faster preparation"),
    DOUBLE_MONEY(-30000, 1, "double earnings");

    private final int cost;
    private final int assetPosition;
    private final String valueString;

    KitchenUpgrade(int cost, int assetPosition, String valueString) {
        this.cost = cost;
        this.assetPosition = assetPosition;
        this.valueString = valueString;
    }

    public int getCost() {
        return this.cost;
    }

    public int getAssetPosition() {
        return this.assetPosition;
    }

    public String getValueString() {
        return this.valueString;
    }
}
