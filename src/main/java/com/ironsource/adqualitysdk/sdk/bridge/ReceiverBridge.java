/*
 * Turns broadcasts into rule calls. The argument list starts with this receiver, the Android
 * Context and the Intent, followed by the stored extras.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class ReceiverBridge extends BroadcastReceiver {
    private WebViewFunctions owner;
    private boolean deferred;
    final Rule function;
    final CallScope scope;
    final BridgeContext context;
    final List args;

    ReceiverBridge(WebViewFunctions owner, boolean deferred, Rule function, CallScope scope,
                   BridgeContext context, List args) {
        this.owner = owner;
        this.deferred = deferred;
        this.function = function;
        this.scope = scope;
        this.context = context;
        this.args = args;
    }

    @Override
    public final void onReceive(Context androidContext, Intent intent) {
        // The inline path resolves during onReceive itself, so a slow rule holds up the broadcast
        // for as long as it runs.
        if (this.deferred) {
            this.function.resolve(this.scope, this.context, WebViewFunctions.buildArgs(this.args,
                    new Object[]{this, androidContext, intent}));
            return;
        }

        // Only the raw Context and Intent are captured here. ReceiverTask builds the argument list
        // when it runs.
        this.context.post(new ReceiverTask(this, androidContext, intent));
    }
}
