/*
 * Turns view layout changes into rule calls. The argument list holds this listener, the view, the
 * four new bounds and the four old bounds, in that order, followed by the stored extras. When
 * deferred is set the rule is resolved inline; otherwise a LayoutChangeTask is posted to the
 * BridgeContext. Any Throwable is logged under the context's tag, using a message from
 * decodeSource plus the rule's token.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.util.List;

final class LayoutChangeListener implements View.OnLayoutChangeListener {
    private WebViewFunctions owner;
    private List args;
    private boolean deferred;
    final Rule function;
    final CallScope scope;
    final BridgeContext context;

    LayoutChangeListener(WebViewFunctions owner, List args, boolean deferred, Rule function,
                         CallScope scope, BridgeContext context) {
        this.owner = owner;
        this.args = args;
        this.deferred = deferred;
        this.function = function;
        this.scope = scope;
        this.context = context;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            // The ints are boxed into the list, so the rule sees ten leading values before any
            // extras. For example, two extras give a list of twelve entries.
            List callspec = WebViewFunctions.buildArgs(this.args, new Object[]{this, view, left, top,
                    right, bottom, oldLeft, oldTop, oldRight, oldBottom});

            if (this.deferred) {
                this.function.resolve(this.scope, this.context, callspec);
                return;
            }

            this.context.post(new LayoutChangeTask(this, callspec));
        } catch (Throwable error) {
            ErrorLogger.logError(this.context.getTag(), decodeSource(null, null,
                    127 - View.MeasureSpec.getMode(0), "").intern()
                    + this.function.getToken(), error);
        }
    }

    /**
     * These flags choose which input decodeSource reads. No code in this class assigns them, so
     * the key-bytes branch is the one taken.
     */
    private static boolean useBytes = true;
    private static boolean useChars = true;
    private static int offset = 83;
    private static char[] charTable = new char[]{};

    /**
     * Builds the result by walking the chosen input from its last element to its first. Each
     * element is shifted by length (added for key bytes, subtracted for chars or ints), used as an
     * index into charTable, and the looked-up value minus offset becomes the output char. For a
     * three-element input, output[0] comes from element 2 and output[2] from element 0.
     * CounterState.lock is held throughout because the loop's length and index are shared static
     * fields of CounterState.
     */
    private static String decodeSource(int[] sequence, String data, int length, String key) {
        try {
            // ISO-8859-1 maps each char to exactly one byte. Java bytes are signed, so values
            // above 127 become negative before the shift is applied.
            byte[] bytes = key != null ? key.getBytes("ISO-8859-1") : null;
            char[] input = data != null ? data.toCharArray() : null;
            synchronized (CounterState.lock) {
                char[] table = charTable;
                // This local copy shadows the static field of the same name for the rest of the
                // method.
                int offset = LayoutChangeListener.offset;
                char[] output;
                if (useBytes) {
                    CounterState.length = bytes.length;
                    output = new char[CounterState.length];
                    CounterState.index = 0;

                    while(CounterState.index < CounterState.length) {
                        int encoded = table[bytes[(int)(CounterState.length - 1 - CounterState.index)] + length] - offset;
                        output[CounterState.index] = (char)encoded;
                        ++CounterState.index;
                    }
                } else if (useChars) {
                    CounterState.length = input.length;
                    output = new char[CounterState.length];
                    CounterState.index = 0;

                    while(CounterState.index < CounterState.length) {
                        int encoded = table[input[(int)(CounterState.length - 1 - CounterState.index)] - length] - offset;
                        output[CounterState.index] = (char)encoded;
                        ++CounterState.index;
                    }
                } else {
                    CounterState.length = sequence.length;
                    output = new char[CounterState.length];
                    CounterState.index = 0;

                    while(CounterState.index < CounterState.length) {
                        int encoded = table[sequence[(int)(CounterState.length - 1 - CounterState.index)] - length] - offset;
                        output[CounterState.index] = (char)encoded;
                        ++CounterState.index;
                    }
                }

                String value = new String(output);
                return value;
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support ISO-8859-1, so this wrapping only turns the checked
            // exception into an unchecked one.
            throw new RuntimeException(e);
        }
    }
}
