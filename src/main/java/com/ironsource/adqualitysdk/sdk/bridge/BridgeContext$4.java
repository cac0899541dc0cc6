/*
 * View filter backed by a rule. A view passes when the stored rule, resolved in a fresh scope from
 * the bridge with the view as its only argument, yields true.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.Collections;
import java.util.List;

final class BridgeContext$4 	implements ViewFilter	{
	/* Private Members -------- */
	private BridgeContext bridge;
	private Rule rule;
	
	/* Constructor -------- */
	BridgeContext$4(final BridgeContext p1, final Rule p2) {
		this.bridge = p1;
		this.rule = p2;
	}
	
	/* Public Methods -------- */
	@Override
	public final boolean accept(View view) {
		List args = Collections.singletonList((Object) view);
		CallScope scope = BridgeContext.createScope(this.bridge);
		return rule.resolve(scope, bridge, args).asBoolean();
	}
}
