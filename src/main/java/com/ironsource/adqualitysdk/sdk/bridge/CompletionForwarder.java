/*
 * Wraps a CompletionHandler so that each completion event from a MediaPlayer is posted to the
 * BridgeContext as a Task. The captured wrapper and player are passed unchanged to the wrapped
 * handler when the task runs, not when the event fires.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

import com.ironsource.adqualitysdk.sdk.bridge.CompletionListenerWrapper.CompletionHandler;

final class CompletionForwarder implements CompletionHandler {
    private BridgeContext context;
    final CompletionHandler listener;

    CompletionForwarder(BridgeContext context, CompletionHandler listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void handleCompletion(final CompletionListenerWrapper wrapper, final MediaPlayer player) {
        this.context.post(new Task() {
            @Override
            public final void execute() {
                CompletionForwarder.this.listener.handleCompletion(wrapper, player);
            }
        });
    }
}
