/*
 * Public static monitor and counter that any code may share.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class SharedLock {
    public static final Object monitor = new Object();
    public static int counter = 0;
}
