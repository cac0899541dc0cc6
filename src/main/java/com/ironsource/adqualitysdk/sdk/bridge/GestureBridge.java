/*
 * Turns confirmed single taps into rule calls. The argument list starts with this listener and the
 * MotionEvent, followed by the stored extras.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.List;

final class GestureBridge extends GestureDetector.SimpleOnGestureListener {
    private WebViewFunctions owner;
    private List args;
    private boolean deferred;
    final Rule function;
    final CallScope scope;
    final BridgeContext context;

    GestureBridge(WebViewFunctions owner, List args, boolean deferred, Rule function,
                  CallScope scope, BridgeContext context) {
        this.owner = owner;
        this.args = args;
        this.deferred = deferred;
        this.function = function;
        this.scope = scope;
        this.context = context;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motion) {
        List callspec = WebViewFunctions.buildArgs(this.args, new Object[]{this, motion});

        if (this.deferred) {
            // On the inline path, the rule's truth value becomes the consumed flag returned to the
            // GestureDetector.
            return this.function.resolve(this.scope, this.context, callspec).isTrue();
        }

        this.context.post(new GestureTask(this, callspec));
        // On the posted path the rule has not run yet, so the tap is reported as not consumed.
        return false;
    }
}
