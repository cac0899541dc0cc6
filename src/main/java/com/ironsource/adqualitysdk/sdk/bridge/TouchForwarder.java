/*
 * Wraps a TouchHandler so that each touch event is posted to the BridgeContext as a Task, with the
 * view and MotionEvent captured for later delivery.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;
import android.view.View;

import com.ironsource.adqualitysdk.sdk.bridge.TouchListenerWrapper.TouchHandler;

final class TouchForwarder implements TouchHandler {
    private BridgeContext context;
    final TouchHandler listener;

    TouchForwarder(BridgeContext context, TouchHandler listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final boolean handleTouch(final TouchListenerWrapper wrapper, final View view, final MotionEvent motion) {
        this.context.post(new Task() {
            @Override
            public final void execute() {
                TouchForwarder.this.listener.handleTouch(wrapper, view, motion);
            }
        });
        // This returns before the posted task runs, so the wrapped handler's result is lost and
        // the touch is always reported as not consumed.
        return false;
    }
}
