/*
 * Holds one static int starting at zero beside a final shared lock object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class CountLock
{
  public static int index = 0;
  public static final Object lock = new Object();
}
