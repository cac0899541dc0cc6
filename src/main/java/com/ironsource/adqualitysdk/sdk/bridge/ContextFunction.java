/*
 * Function signature that receives the bridge, a name, arguments and a call scope.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public interface ContextFunction {


	Object invoke(BridgeContext bridge , String name , List<Object> list , CallScope scope);

}
