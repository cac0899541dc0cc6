/*
 * Callback that reads a String argument, stores it as the adapter's name, and returns
 * `AdapterBase.getValue` for that adapter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class AdapterBase$3 implements AdapterBase.FunctionBody {
	private AdapterBase adapter;
	
	AdapterBase$3(AdapterBase adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final Object invoke(java.util.List<Object> list , CallContext context) {
		String name = (String)AdapterBase.getArg(list, String.class);
		this.adapter.setName(name);
		return AdapterBase.getValue(this.adapter);
	}
}
