/*
 * Function signature that receives a method name, arguments, a call context and a scope.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public interface NativeFunction {

	Object invoke(String method, List<Object> args, CallContext context, CallScope scope);

}
