/*
 * A ScriptTask that, when run, calls a resolved function with a fixed scope, a fixed context and a
 * stored argument list. The task places itself at the front of that list for the duration of the
 * call, so the function can reach its own task.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class DeferredCall extends ScriptTask {

    private List args;
    private FunctionResolver resolver;
    private BridgeContext context;
    private CallScope scope;

    DeferredCall(List list, FunctionResolver functionResolver, CallScope scriptScope, BridgeContext scriptContext) {
        this.args = list;
        this.resolver = functionResolver;
        this.scope = scriptScope;
        this.context = scriptContext;
    }

    // Passes this task as the first argument while the function runs.
    @Override
    public final void run() {
        // The stored list is changed in place, so it must be mutable. If resolve throws, remove(0)
        // never runs and the task stays at index 0.
        this.args.add(0, this);
        this.resolver.resolve(this.scope, this.context, this.args);
        this.args.remove(0);
    }
}
