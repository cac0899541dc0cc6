package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * Posted by LayoutChangeListener. It resolves the listener's rule with the listener's scope and
 * context and with the argument list captured when the layout changed.
 */
final class LayoutChangeTask extends Task {
    private LayoutChangeListener layout;
    private List args;

    LayoutChangeTask(LayoutChangeListener layout, List args) {
        this.layout = layout;
        this.args = args;
    }

    @Override
    public final void execute() {
        this.layout.function.resolve(this.layout.scope, this.layout.context, this.args);
    }
}
