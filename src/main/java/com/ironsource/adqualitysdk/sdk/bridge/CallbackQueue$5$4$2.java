/*
 * Task that, when run, passes the message given at construction to the callback's onMessage.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class CallbackQueue$5$4$2 extends Task {

    private StringCallback callback;
    private String message;

    CallbackQueue$5$4$2(StringCallback callback, final String ad, final String message) {

        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        callback.onMessage(message);

    }
}
