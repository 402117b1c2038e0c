/*
 * Pairs each of BEGIN, MIDDLE and END with a fixed fraction, 0, 0.5 or 1, returned by
 * getDifference.
 */
package com.dalredor.kitchenchef.backend;

public enum DrawString {

    BEGIN(0),
    MIDDLE(0.5f),
    END(1f);

    private float difference;

    DrawString(float difference) {
        this.difference = difference;
    }

    public float getDifference() {
        return this.difference;
    }
}
