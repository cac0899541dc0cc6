package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class FunctionCallback implements ScriptFunction {

    private FunctionResolver resolver;
    private ScriptContext context;
    private ScriptScope scope;

    FunctionCallback(FunctionResolver functionResolver, ScriptScope scriptScope, ScriptContext scriptContext) {
        this.resolver = functionResolver;
        this.scope = scriptScope;
        this.context = scriptContext;
    }

    @Override
    public final Object execute(List<Object> list) {
        return this.resolver.resolve(this.scope, this.context, list).getValue();
    }
}
