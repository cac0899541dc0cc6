package com.moat.analytics.mobile.sup.internal.stub;

/**
 * <p>No-op stub; calls made to it are ignored.</p>
 */

public final class MoatStub {
    /**
     * <p>Does nothing.</p>
     *
     * @param s The ignored value.
     */
    public static void ignore(final Object s) {
        // Ignore!
    }
}
