/*
 * Deferred task that calls `BridgeContext$1.dispatch` when run. It passes the outer instance, name
 * and arguments exactly as captured at construction.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class BridgeContext$1$5	extends Task	{
	/* Private Members -------- */
	private BridgeContext$1 outer;
	private String name;
	private List args;
	
	/* Constructor -------- */
	BridgeContext$1$5(BridgeContext$1 outer, final String p1, final List p2) {
		this.outer = outer;
		this.name = p1;
		this.args = p2;
	}
	
	/* Public Methods -------- */
	@Override
	public final void run() {
		BridgeContext$1.dispatch(this.outer , this.name , this.args);
	}
}
