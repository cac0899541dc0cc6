/*
 * Callback that ignores its arguments and context and returns the result of calling `start` on the
 * adapter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class AdapterBase$5 implements AdapterBase.FunctionBody {
	private AdapterBase adapter;
	
	AdapterBase$5(AdapterBase adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final Object invoke(java.util.List<Object> list , CallContext callContext) {
		return this.adapter.start();
	}
}
