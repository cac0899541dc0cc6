/*
 * Holds a shared static counter and a lock object to synchronize on.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class SyncState {
    public static int counter;
    public static final Object lock = new Object();
}
