/*
 * Holds a shared index and char value, plus the lock object for them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class StreamCipherState {
  public static int index;
  public static char value;
  public static final Object lock = new Object();
}
