/*
 * Task posted by af$6. It runs af.access$6300, and if that throws, it logs the throwable through
 * o.ﾇ with two strings from decryptString and then calls af.access$6200. decryptString has three
 * modes chosen by static flags: bytes, chars, or an int array. Each mode reads its input from the
 * end backwards and maps each value through keyTable minus keyShift. The static counters advance
 * on each run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;

final class af$6$1 extends ih {
    private static int stateA = 1;
    private static int stateB;
    private static boolean useCharKey = true;
    /**
     * Checked before useCharKey, so while this is true the byte path is always taken and the char
     * flag is never read.
     */
    private static boolean useByteKey = true;
    /**
     * Subtracted from every table entry picked during decoding.
     */
    private static int keyShift = 168;
    private static char[] keyTable = {};
    private af$6 outer;

    af$6$1(af$6 outer) {
        this.outer = outer;
    }

    @Override
    public final void ﾒ() throws UnsupportedEncodingException {
        int counter = stateA + 95;
        stateB = counter % 128;
        int branch = counter % 2 != 0 ? 28 : 36;
        try {
            if (branch != 36) {
                af.access$6300(this.outer.this$0);
                int junk = 92 / 0;
            } else {
                af.access$6300(this.outer.this$0);
            }
        } catch (Throwable t) {
            // Only a throw from af.access$6300 reaches here; logging comes before the recovery
            // call to af.access$6200.
            o.ﾇ(decryptString(null, null, 127 - Color.red(0), "").intern(), decryptString(null, null, 127 - (ViewConfiguration.getTouchSlop() >> 8), "").intern(), t);
            af.access$6200(this.outer.this$0);
            return;
        }
        int nextCounter = stateA + 105;
        stateB = nextCounter % 128;
        int parity = nextCounter % 2;
    }

    // Decodes a string by reading the source in reverse and mapping through the key table.
    private static String decryptString(int[] codes, String encodedChars, int offset, String encodedBytes) throws UnsupportedEncodingException {
        // The bytes come from the named charset, so a name the platform does not support raises
        // UnsupportedEncodingException, which ﾒ declares.
        byte[] bytes = encodedBytes != null ? encodedBytes.getBytes("") : null;
        char[] charArray = encodedChars != null ? encodedChars.toCharArray() : null;
        String result;
        // CounterState.index and CounterState.length are shared statics, so every mode runs under
        // CounterState.lock, including the early returns.
        synchronized (CounterState.lock) {
            char[] table = keyTable;
            int shift = keyShift;
            if (useByteKey) {
                char[] out = new char[CounterState.length = bytes.length];
                CounterState.index = 0;
                while (CounterState.index < CounterState.length) {
                    // Output char i uses the byte at the mirrored position n - 1 - i, plus offset,
                    // as the keyTable index and then subtracts shift; for example, with n = 3,
                    // out[0] uses bytes[2].
                    out[CounterState.index] = (char) (table[bytes[CounterState.length - 1 - CounterState.index] + offset] - shift);
                    CounterState.index++;
                }
                return new String(out);
            }
            if (useCharKey) {
                char[] out = new char[CounterState.length = charArray.length];
                CounterState.index = 0;
                while (CounterState.index < CounterState.length) {
                    // Unlike the byte path, the char path subtracts offset from the input value to
                    // get the table index.
                    out[CounterState.index] = (char) (table[charArray[CounterState.length - 1 - CounterState.index] - offset] - shift);
                    CounterState.index++;
                }
                return new String(out);
            }
            // Used only when both flags are false; it reads the int codes in the same reversed
            // order, so codes must then be non-null.
            char[] out = new char[CounterState.length = codes.length];
            CounterState.index = 0;
            while (CounterState.index < CounterState.length) {
                out[CounterState.index] = (char) (table[codes[CounterState.length - 1 - CounterState.index] - offset] - shift);
                CounterState.index++;
            }
            result = new String(out);
        }
        return result;
    }
}
