/*
 * Wraps a ClickHandler so that each click is handed to the BridgeContext as a posted Task and does
 * not run on the thread that delivered it. The wrapper and view captured from the event reach the
 * wrapped handler unchanged when the task executes.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import com.ironsource.adqualitysdk.sdk.bridge.ClickListenerWrapper.ClickHandler;

final class ClickForwarder implements ClickHandler {
    private BridgeContext context;
    final ClickHandler listener;

    ClickForwarder(BridgeContext context, ClickHandler listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void handleClick(final ClickListenerWrapper wrapper, final View view) {
        this.context.post(new Task() {
            @Override
            public final void execute() {
                ClickForwarder.this.listener.handleClick(wrapper, view);
            }
        });
    }
}
