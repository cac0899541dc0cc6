/*
 * Static helpers that take positional argument lists. Each reads typed arguments with `argAt` and
 * either works with a receiver registry obtained from a Context through `ReflectionBridge`, or
 * returns one element of an Android `Pair`.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Pair;

import java.util.List;

public final class BroadcastFunctions 	extends BaseHandler	{
	/* Public Methods --------- */

	public static Object getRegistry(List<Object> argument) {
		Context context = (Context)argAt(argument , 0 , Context.class);
		// Returns whatever registry `ReflectionBridge.invokeWithContext` produces for the Context
		// at position 0.
		return ReflectionBridge.invokeWithContext(context);
	}

	/**
	 * Arguments are Context, receiver and filter at positions 0 to 2. The registry comes from the
	 * context, and the method always returns null.
	 */
	public static Object registerReceiver(List<Object> list) {
		Context context = (Context)argAt(list , 0 , Context.class);
		BroadcastReceiver broadcastReceiver = (BroadcastReceiver)argAt(list , 1 , BroadcastReceiver.class);
		IntentFilter intentFilter = (IntentFilter)argAt(list , 2 , IntentFilter.class);
		ReflectionBridge.registerReceiver(ReflectionBridge.invokeWithContext(context) , broadcastReceiver , intentFilter);
		return null;
	}

	/**
	 * Arguments are Context and receiver at positions 0 and 1; the receiver is removed from the
	 * context's registry, and the method always returns null.
	 */
	public static Object unregisterReceiver(List<Object> argument) {
		Context context = (Context)argAt(argument , 0 , Context.class);
		BroadcastReceiver broadcastReceiver = (BroadcastReceiver)argAt(argument , 1 , BroadcastReceiver.class);
		ReflectionBridge.unregisterReceiver(ReflectionBridge.invokeWithContext(context) , broadcastReceiver);
		return null;
	}

	public static Object getPairFirst(List<Object> argument) {
		Pair pair = (Pair) argAt(argument , 0 , Pair.class);
		return pair.first;
	}

	public static Object getPairSecond(List<Object> argument) {
		Pair pair = (Pair) argAt(argument , 0 , Pair.class);
		return pair.second;
	}
}
