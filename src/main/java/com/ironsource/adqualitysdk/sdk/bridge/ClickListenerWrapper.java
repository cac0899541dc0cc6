/*
 * Wraps a View.OnClickListener so each click first goes to a ClickHandler and then to the wrapped
 * listener that ListenerWrapper holds, if one is set. If the handler throws, the Throwable is
 * passed to ErrorReporter.report with two strings built by decode, and the click still reaches the
 * wrapped listener. flowSeed and flowState are static counters shared by every instance and
 * stepped modulo 128 on each click.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.view.View;
import android.view.ViewConfiguration;

public final class ClickListenerWrapper extends ListenerWrapper<View.OnClickListener> implements View.OnClickListener {
    private static int flowState;
    private static int flowSeed = 1;
    private static char[] cipherData = {};
    private static long cipherKey = 2459254914123337052L;
    private ClickHandler handler;

    public interface ClickHandler {
        void handleClick(ClickListenerWrapper clickListenerWrapper, View view);
    }

    public ClickListenerWrapper(View.OnClickListener onClickListener, ClickHandler clickHandler) {
        super(onClickListener);
        this.handler = clickHandler;
    }

    @Override
    public final void onClick(View view) {
        // flowSeed starts odd and each update keeps it odd, so step is even and branch is 9; for
        // example, seed 1 gives step 102 and flowState 102.
        int step = flowSeed + 101;
        flowState = step % 128;
        int branch = step % 2 != 0 ? 21 : 9;
        handled: {
            try {
                if (branch != 21) {
                    this.handler.handleClick(this, view);
                } else {
                    this.handler.handleClick(this, view);
                    ((ClickListenerWrapper) null).superHashCode();
                }
            } catch (Throwable th) {
                String tag = decode(android.os.Process.myTid() >> 22, (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                        24 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                ErrorReporter.report(tag,
                        decode(25 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        (char) View.resolveSizeAndState(0, 0, 0), ImageFormat.getBitsPerPixel(0) + 29).intern(), th,
                        false);
                break handled;
            }
            int nextStep = flowState + 113;
            // Continuing the example, flowState 102 gives nextStep 215, so flowSeed becomes 87,
            // which is odd again.
            flowSeed = nextStep % 128;
            int parity = nextStep % 2;
        }
        // This runs whether or not the handler threw, because the catch only leaves the labelled
        // block.
        if ((getValue() != null ? 55 : 53) == 55) {
            getValue().onClick(view);
        }
    }

    // Decodes an obfuscated string from the embedded XOR table.
    private static String decode(int offset, char mask, int length) {
        String str;
        // DecodeState.counter is a shared static, so the lock stops concurrent decodes from moving
        // each other's index.
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            DecodeState.counter = 0;
            while (DecodeState.counter < length) {
                // offset plus length must not exceed cipherData.length, and the char cast keeps
                // only the low 16 bits of the long XOR.
                chars[DecodeState.counter] = (char) (int) (cipherData[DecodeState.counter + offset] ^ DecodeState.counter * cipherKey ^ mask);
                DecodeState.counter++;
            }
            str = new String(chars);
        }
        return str;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
