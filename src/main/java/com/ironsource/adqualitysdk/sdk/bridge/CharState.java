/*
 * Holds five static mutable fields, each starting at zero, plus a final shared lock object;
 * nothing in this class guards the fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class CharState
{
  public static char separator = '\000';
  public static int offset = 0;
  public static byte marker = 0;
  public static int length = 0;
  public static char quote = '\000';
  public static final Object lock = new Object();
}
