/*
 * Deferred task that records the named event on the outer listener's bridge with both flags false,
 * passing the captured activity as the only argument. It is the posted half of `notifyActivity`.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.Collections;

final class BridgeContext$7$3 extends Task {
	/* Private Members -------- */
	private BridgeContext$7 outer;
	private String name;
	private Activity activity;
	
	/* Constructor -------- */
	BridgeContext$7$3(BridgeContext$7 outer , final String p0 , final Activity p1) {
		this.outer = outer;
		this.name = p0;
		this.activity = p1;
	}
	/* Public Methods -------- */
	@Override
	public final void run() throws Exception {
		BridgeContext.track(this.outer.bridge , this.name , false , false , Collections.singletonList((Object)this.activity));
	}
	
}
