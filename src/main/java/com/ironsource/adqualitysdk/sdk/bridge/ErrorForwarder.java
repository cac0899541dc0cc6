/*
 * Wraps an InfoListener so that each info event from a MediaPlayer is posted to the BridgeContext
 * as a Task, with the two int values captured for later.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

import com.ironsource.adqualitysdk.sdk.bridge.InfoListenerWrapper.InfoListener;

final class ErrorForwarder implements InfoListener {
    private BridgeContext context;
    final InfoListener listener;

    ErrorForwarder(BridgeContext context, InfoListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final boolean handleInfo(final InfoListenerWrapper wrapper, final MediaPlayer player, final int line, final int offset) {
        this.context.post(new Task() {
            @Override
            public final void execute() {
                ErrorForwarder.this.listener.handleInfo(wrapper, player, line, offset);
            }
        });
        // This returns before the posted task runs, so the wrapped listener's boolean result is
        // discarded and the event is always reported as not handled.
        return false;
    }
}
