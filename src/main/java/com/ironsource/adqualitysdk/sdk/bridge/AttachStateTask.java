/*
 * Runs a rule on behalf of an AttachStateListener when the BridgeContext executes it. It takes
 * scope and context from the listener and uses the argument list that was already built when the
 * event arrived.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class AttachStateTask extends Task {
    private AttachStateListener attach;
    private Rule function;
    private List args;

    AttachStateTask(AttachStateListener attach, Rule function, List args) {
        this.attach = attach;
        this.function = function;
        this.args = args;
    }

    @Override
    public final void execute() {
        this.function.resolve(this.attach.scope, this.attach.context, this.args);
    }
}
