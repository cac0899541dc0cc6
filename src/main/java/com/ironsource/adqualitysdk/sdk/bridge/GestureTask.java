package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * Posted by GestureBridge. It resolves the bridge's rule with the bridge's scope and context and
 * with the arguments built at tap time.
 */
final class GestureTask extends Task {
    private GestureBridge gesture;
    private List args;

    GestureTask(GestureBridge gesture, List args) {
        this.gesture = gesture;
        this.args = args;
    }

    @Override
    public final void execute() {
        this.gesture.function.resolve(this.gesture.scope, this.gesture.context, this.args);
    }
}
