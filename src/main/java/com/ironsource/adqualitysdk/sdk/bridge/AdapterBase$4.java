/*
 * Callback that treats the first argument as a String name and returns what `AdapterBase.lookup`
 * finds for it on the adapter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class AdapterBase$4 implements AdapterBase.FunctionBody {
	private AdapterBase adapter;
	
	AdapterBase$4(AdapterBase adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final Object invoke(java.util.List<Object> list , CallContext context) {
		String name = (String)list.get(0);
		return AdapterBase.lookup(this.adapter , name);
	}
}
