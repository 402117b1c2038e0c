/*
 * Stages an ingredient or plate moves through, each with a display text, plus checks that combine
 * the current stage with an optional WaitHelper to decide whether cutting, cooking or serving
 * applies.
 */
package com.dalredor.kitchenchef.game.enums;

import com.dalredor.kitchenchef.game.entity.WaitHelper;

public enum CookingStatus {
    NEEDED_DISH("need dish"),
    DISH("dish"),
    RAW("raw"),
    READY_FOR_CUTTING("ready to cut"),
    CUTTING("cutting"),
    READY_FOR_COOKING("ready to cook"),
    COOKING("cooking"),
    SERVEABLE("serveable"),
    ROTTEN("rotten");


    private String description;

    CookingStatus(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * True for the four stages up to READY_FOR_CUTTING, both dish stages included; CUTTING and
     * every later stage give false.
     */
    public boolean isReadyForCutting() {
        return this == CookingStatus.NEEDED_DISH || this == CookingStatus.RAW || this == CookingStatus.READY_FOR_CUTTING || this == CookingStatus.DISH;
    }

    public boolean isCutting(WaitHelper waitHelper) {
        return this.isReadyForCutting() && waitHelper != null;
    }

    public boolean isReadyForServing() {
        return this == CookingStatus.SERVEABLE || this == CookingStatus.ROTTEN;
    }

    /**
     * Only READY_FOR_COOKING counts, so COOKING with a non-null helper still returns false.
     */
    public boolean isCooking(WaitHelper waitHelper) {
        return this == CookingStatus.READY_FOR_COOKING && waitHelper != null;
    }
}
