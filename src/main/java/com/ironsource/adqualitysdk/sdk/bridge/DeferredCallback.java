/*
 * Resolves a rule when an OnFinishedListener fires, passing this callback as the first argument
 * ahead of the stored arguments.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class DeferredCallback implements OnFinishedListener {
    private List args;
    private Rule function;
    private CallScope scope;
    private BridgeContext context;

    DeferredCallback(List args, Rule function, CallScope scope, BridgeContext context) {
        this.args = args;
        this.function = function;
        this.scope = scope;
        this.context = context;
    }

    @Override
    public final void onFinished() {
        // The same list is reused on every firing, so the callback is inserted before the call and
        // removed afterwards to leave the stored arguments as they were.
        this.args.add(0, this);
        this.function.resolve(this.scope, this.context, this.args);
        this.args.remove(0);
    }
}
