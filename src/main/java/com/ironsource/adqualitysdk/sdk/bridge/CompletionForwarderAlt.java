package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

import com.ironsource.adqualitysdk.sdk.bridge.PreparedListenerWrapper.PreparedListener;

/**
 * Wraps a PreparedListener so that each prepared event from a MediaPlayer is posted to the
 * BridgeContext as a Task. The captured wrapper and player are passed unchanged to the wrapped
 * listener later, when the task runs, not on the event's thread.
 */
final class CompletionForwarderAlt implements PreparedListener {
    private BridgeContext context;
    final PreparedListener listener;

    CompletionForwarderAlt(BridgeContext context, PreparedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void handlePrepared(final PreparedListenerWrapper wrapper, final MediaPlayer player) {
        this.context.post(new Task() {
            @Override
            public final void execute() {
                CompletionForwarderAlt.this.listener.handlePrepared(wrapper, player);
            }
        });
    }
}
