/*
 * Runs on the given Looper's thread. Message code 1 becomes a call on its LocalBroadcaster owner;
 * any other code goes to Handler's default handling, which does nothing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MessageHandler extends Handler {
    private LocalBroadcaster owner;

    MessageHandler(LocalBroadcaster localBroadcaster, Looper looper) {
        super(looper);
        this.owner = localBroadcaster;
    }

    @Override
    public final void handleMessage(Message message) {
        if ((message.what != 1 ? 'G' : 'A') != 'A') {
            super.handleMessage(message);
        } else {
            LocalBroadcaster.access$5500(this.owner);
        }
    }
}
