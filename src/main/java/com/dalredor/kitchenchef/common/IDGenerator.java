/*
 * Hands out unique ids from one shared counter, for action points and cookings alike. Cookings
 * are also created on the simulation thread, so the counter is atomic.
 */
package com.dalredor.kitchenchef.common;

import java.util.concurrent.atomic.AtomicLong;

public final class IDGenerator {

    private static final AtomicLong NEXT_ID = new AtomicLong();

    private IDGenerator() {
    }

    public static long createID() {
        return NEXT_ID.incrementAndGet();
    }
}
