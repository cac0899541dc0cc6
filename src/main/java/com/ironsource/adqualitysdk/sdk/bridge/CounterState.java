/*
 * Holds two static ints starting at zero and a final shared lock object, with no methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class CounterState
{
  public static int length = 0;
  public static int index = 0;
  public static final Object lock = new Object();
}
