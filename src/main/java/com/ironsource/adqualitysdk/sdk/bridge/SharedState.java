package com.ironsource.adqualitysdk.sdk.bridge;

public final class SharedState {

	public static int pendingCount = 0;
	public static int activeCount;
	public static int errorCount;


	public static final Object lock = new Object();


}
