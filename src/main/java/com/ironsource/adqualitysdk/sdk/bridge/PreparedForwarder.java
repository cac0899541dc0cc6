/*
 * Wraps a SeekCompleteListener so that each seek-complete event from a MediaPlayer is posted to
 * the BridgeContext as a Task. The wrapper and player pass unchanged to the wrapped listener when
 * the task runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

import com.ironsource.adqualitysdk.sdk.bridge.SeekCompleteListenerWrapper.SeekCompleteListener;

final class PreparedForwarder implements SeekCompleteListener {
    private BridgeContext context;
    final SeekCompleteListener listener;

    PreparedForwarder(BridgeContext context, SeekCompleteListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void handleSeekComplete(final SeekCompleteListenerWrapper wrapper, final MediaPlayer player) {
        this.context.post(new Task() {
            @Override
            public final void execute() {
                PreparedForwarder.this.listener.handleSeekComplete(wrapper, player);
            }
        });
    }
}
