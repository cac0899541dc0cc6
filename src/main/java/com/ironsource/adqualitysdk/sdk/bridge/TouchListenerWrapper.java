/*
 * Wraps a View.OnTouchListener so each touch event first goes to a TouchHandler and then to the
 * wrapped listener from ListenerWrapper. The handler's boolean result is discarded: onTouch
 * returns the wrapped listener's result, or false when none is set. If the handler throws, the
 * Throwable is passed to ErrorReporter.report with two strings built by decode, and the event is
 * then forwarded as usual.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

public final class TouchListenerWrapper extends ListenerWrapper<View.OnTouchListener> implements View.OnTouchListener {
    private static int flowSeed = 1;
    private static int flowState;
    private static int xorMask;
    private static char charMask = '\u0c64';
    private static long longMask;
    private TouchHandler handler;

    public interface TouchHandler {
        boolean handleTouch(TouchListenerWrapper touchListenerWrapper, View view, MotionEvent motionEvent);
    }

    public TouchListenerWrapper(View.OnTouchListener onTouchListener, TouchHandler touchHandler) {
        super(onTouchListener);
        this.handler = touchHandler;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        handled: {
            try {
                this.handler.handleTouch(this, view, motionEvent);
            } catch (Throwable th) {
                // ExpandableListView.getPackedPositionGroup(0L) is 0, so this decode leaves
                // stateCopy[2] unchanged.
                String tag = decode("",
                        (char) (-1 - android.os.Process.getGidForName("")), "",
                        ExpandableListView.getPackedPositionGroup(0L), "\0\0\0\0").intern();
                // The packed position for group 0 is 0L, so the sign test adds nothing and the
                // mask is 43075; TextUtils.getTrimmedLength("") gives offset 0.
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                ErrorReporter.report(tag,
                        decode("",
                        (char) (43075 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                        "", TextUtils.getTrimmedLength(""), "\0\0\0\0").intern(), th, false);
                break handled;
            }
            int step = flowSeed + 85;
            flowState = step % 128;
            int parity = step % 2;
        }
        if ((getValue() != null ? 1 : 0) != 1) {
            return false;
        }
        // flowSeed is never written in this class, so step is 126, which is even and takes the
        // direct return.
        int step = flowSeed + 125;
        flowState = step % 128;
        if ((step % 2 != 0 ? 41 : 99) != 41) {
            return getValue().onTouch(view, motionEvent);
        }
        boolean onTouch = getValue().onTouch(view, motionEvent);
        try {
            ((TouchListenerWrapper) null).superHashCode();
            return onTouch;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Decodes an obfuscated string with a multiplicative key stream.
    private static String decode(String encoded, char seedMask, String seed, int offset, String state) {
        char[] stateChars = (char[]) (state != null ? state.toCharArray() : state);
        char[] seedChars = (char[]) (seed != null ? seed.toCharArray() : seed);
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        synchronized (ReplyLock.lock) {
            // The working copies let the loop rewrite seed and state slots without touching the
            // arrays built from the arguments; both need at least four chars.
            char[] seedCopy = (char[]) seedChars.clone();
            char[] stateCopy = (char[]) stateChars.clone();
            // seedMask is mixed into the first seed char, and offset is added to the third state
            // char before any output is produced.
            seedCopy[0] = (char) (seedMask ^ seedCopy[0]);
            stateCopy[2] += (char) offset;
            int length = input.length;
            char[] output = new char[length];
            ReplyLock.counter = 0;
            while (ReplyLock.counter < length) {
                // Slots rotate with counter modulo 4; at counter 0 the carry comes from seed[0]
                // and state[2], and slot 3 of both arrays is rewritten.
                int carryIndex = (ReplyLock.counter + 2) % 4;
                int targetIndex = (ReplyLock.counter + 3) % 4;
                // The largest sum is 65535 * 32718 + 65535 = 2144239665, which fits in an int; the
                // remainder becomes the new seed char and the quotient becomes the new state char.
                ReplyLock.carry = (char) ((seedCopy[ReplyLock.counter % 4] * 32718 + stateCopy[carryIndex]) % 65535);
                stateCopy[targetIndex] = (char) ((seedCopy[targetIndex] * 32718 + stateCopy[carryIndex]) / 65535);
                seedCopy[targetIndex] = ReplyLock.carry;
                int index = ReplyLock.counter;
                char current = input[ReplyLock.counter];
                // Each output char is the updated seed char XORed with the input char and the
                // three static masks, then cut to 16 bits.
                output[index] = (char) (int) (seedCopy[targetIndex] ^ current ^ longMask ^ xorMask ^ charMask);
                ReplyLock.counter++;
            }
            result = new String(output);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
