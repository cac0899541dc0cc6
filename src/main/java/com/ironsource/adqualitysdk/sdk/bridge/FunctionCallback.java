/*
 * A ScriptFunction that runs a resolved function in a captured scope and context on each execute
 * call and returns the value held in the resolver's result. Unlike DeferredCall, it stores no
 * arguments and passes the caller's list on unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class FunctionCallback implements ScriptFunction {

    private FunctionResolver resolver;
    private BridgeContext context;
    private CallScope scope;

    FunctionCallback(FunctionResolver functionResolver, CallScope scriptScope, BridgeContext scriptContext) {
        this.resolver = functionResolver;
        this.scope = scriptScope;
        this.context = scriptContext;
    }

    @Override
    public final Object execute(List<Object> list) {
        return this.resolver.resolve(this.scope, this.context, list).getValue();
    }
}
