/*
 * Call context that turns each call into three bridge track calls. One runs at once with flags
 * true and false. Two more are scheduled with the second flag false and true, each matching its
 * scheduling flag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class BridgeContext$8 	implements CallContext	{
	/* Private Members -------- */
	final BridgeContext bridge;
	
	/* Constructor -------- */
	BridgeContext$8(final BridgeContext bridge1) {
		this.bridge = bridge1;
	}
	
	/* Public Methods -------- */
	@Override
	public final void call(final String name , final List<Object> list) {
		// The immediate track happens before either deferred one is queued.
		BridgeContext.track(this.bridge , name , true , false , list);
		this.bridge.schedule(new BridgeContext$8$2(this , name , false , list) , false);
		this.bridge.schedule(new BridgeContext$8$2(this , name , true , list) , true);
	}
}
