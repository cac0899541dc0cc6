package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;

/**
 * Posted by ReceiverBridge. At run time it builds the same argument list the inline path uses,
 * from the receiver, the captured Context and Intent, and the receiver's extras.
 */
final class ReceiverTask extends Task {
    private ReceiverBridge receiver;
    private Context androidContext;
    private Intent intent;

    ReceiverTask(ReceiverBridge receiver, Context androidContext, Intent intent) {
        this.receiver = receiver;
        this.androidContext = androidContext;
        this.intent = intent;
    }

    @Override
    public final void execute() {
        this.receiver.function.resolve(this.receiver.scope, this.receiver.context,
                WebViewFunctions.buildArgs(this.receiver.args, new Object[]{this.receiver, this.androidContext, this.intent}));
    }
}
