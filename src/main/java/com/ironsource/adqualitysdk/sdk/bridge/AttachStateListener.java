/*
 * Relays a view's attach and detach events to scripted rules. Each event builds an argument list
 * that starts with this listener and the view, followed by the stored extra arguments, and
 * resolves either the attach rule or the detach rule. When deferred is set, the rule is resolved
 * at once on the callback's thread. Otherwise an AttachStateTask carrying the rule and its
 * arguments is posted to the BridgeContext. Failures are caught and logged under the context's tag
 * together with the rule's token.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.view.View;

import java.util.List;

final class AttachStateListener implements View.OnAttachStateChangeListener {
    private WebViewFunctions owner;
    private Rule attachFunction;
    private Rule detachFunction;
    private List args;
    /**
     * True means the rule runs inline on the thread that delivered the event, and false means it
     * is posted as a task.
     */
    private boolean deferred;
    final CallScope scope;
    final BridgeContext context;

    AttachStateListener(WebViewFunctions owner, Rule attachFunction, Rule detachFunction, List args, boolean deferred,
                        CallScope scope, BridgeContext context) {
        this.owner = owner;
        this.attachFunction = attachFunction;
        this.detachFunction = detachFunction;
        this.args = args;
        this.deferred = deferred;
        this.scope = scope;
        this.context = context;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        this.dispatch(this.attachFunction, view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        this.dispatch(this.detachFunction, view);
    }

    /**
     * Both callbacks share this path, so attach and detach differ only in which rule runs. Any
     * Throwable, including one thrown by an inline resolve, is logged here and is not passed back
     * into the view system.
     */
    private void dispatch(Rule function, View view) {
        try {
            List callspec = WebViewFunctions.buildArgs(this.args, new Object[]{this, view});

            if (this.deferred) {
                function.resolve(this.scope, this.context, callspec);
                return;
            }

            // The posted task reads scope and context back from this listener, which is why those
            // two fields are package-visible and final.
            this.context.post(new AttachStateTask(this, function, callspec));
        } catch (Throwable error) {
            ErrorLogger.logError(this.context.getTag(), decodeString("",
                    -(byte) KeyEvent.getModifierMetaStateMask()).intern() + function.getToken(), error);
        }
    }

    private static long key = -416681932800967033L;

    /**
     * Holds CharPermuter.lock for the whole call because the loop counters are shared static
     * fields of CharPermuter, and interleaved callers would corrupt each other's indices. From
     * index 4 on, each permuted char is XORed with one of the first four chars (chosen by index
     * modulo 4) and with (index - 4) times the key. Those first four chars only feed the mixing
     * and are dropped from the returned string.
     */
    private static String decodeString(String data, int length) {
        char[] input = data != null ? data.toCharArray() : null;
        synchronized (CharPermuter.lock) {
            char[] output = CharPermuter.permuteChars(key, input, length);

            for(CharPermuter.sharedIndexB = 4; CharPermuter.sharedIndexB < output.length; ++CharPermuter.sharedIndexB) {
                CharPermuter.sharedIndexA = CharPermuter.sharedIndexB - 4;
                output[CharPermuter.sharedIndexB] = (char) (int) (output[CharPermuter.sharedIndexB] ^ output[CharPermuter.sharedIndexB % 4] ^ CharPermuter.sharedIndexA * key);
            }

            String value = new String(output, 4, output.length - 4);
            return value;
        }
    }
}
