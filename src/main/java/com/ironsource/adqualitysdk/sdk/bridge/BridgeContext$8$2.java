/*
 * Deferred task that records the named event on the outer context's bridge with the first flag
 * false. The second flag and the argument list are the ones captured at construction.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class BridgeContext$8$2 	extends BaseAdComponent	{
	/* Private Members -------- */
	private BridgeContext$8 outer;
	private String name;
	private boolean flag;
	private List args;
	
	/* Constructor -------- */
	BridgeContext$8$2(BridgeContext$8 outer, final String p1, final boolean p2, final List p3) {
		this.outer = outer;
		this.name = p1;
		this.flag = p2;
		this.args = p3;
	}
	
	/* Public Methods -------- */
	@Override
	public final void run() {
		BridgeContext.track(this.outer.bridge , this.name , false , this.flag , this.args);
	}
}
