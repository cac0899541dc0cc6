/*
 * Public static integer slots and a lock for code that shares them across threads.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class SharedState {

	public static int index = 0;
	public static int current;
	public static int rotation;


	public static final Object lock = new Object();


}
