/*
 * Uncaught-exception handler bound to an af. It logs the throwable through jy.ｋ with three strings
 * built by decryptString, calls af.ﾇ(), and then passes the thread and throwable on to the handler
 * returned by af.access$7400. Two static counters are updated on every call. decryptString builds
 * each string from keyTable under the e.ﻛ lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

final class af$5 implements Thread.UncaughtExceptionHandler {
    private static int stateB;
    private static int stateA = 1;
    private static char[] keyTable = {};
    private static long xorKey = -3666133230522770681L;
    private af outer;

    af$5(af outer) {
        this.outer = outer;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable throwable) {
        int counter = stateA + 109;
        stateB = counter % 128;
        int parity = counter % 2;
        // Logging comes before af.ﾇ() and the forward, so the record is made even if the next
        // handler ends the process.
        jy.ｋ(decryptString(View.getDefaultSize(0, 0), (char) TextUtils.getCapsMode("", 0, 0), 9 - View.getDefaultSize(0, 0)).intern(), decryptString(9 - Color.blue(0), (char) TextUtils.getCapsMode("", 0, 0), 17 - TextUtils.indexOf("", '0', 0, 0)).intern(), decryptString(27 - Color.blue(0), (char) (View.resolveSizeAndState(0, 0, 0) + 44294), Gravity.getAbsoluteGravity(0, 0) + 9).intern(), throwable);
        this.outer.ﾇ();
        // Forwarding to the handler af holds lets it still see every uncaught exception after this
        // one has run.
        af.access$7400(this.outer).uncaughtException(thread, throwable);
        int nextCounter = stateA + 105;
        stateB = nextCounter % 128;
        if ((nextCounter % 2 != 0 ? 43 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable rethrown) {
                throw rethrown;
            }
        }
    }

    // Decodes a string from the key table by XOR with the position-dependent key.
    private static String decryptString(int offset, char key, int length) {
        String result;
        // The loop index e.ﾒ is a shared static field, so without this lock concurrent calls would
        // overwrite each other's position.
        synchronized (e.ﻛ) {
            char[] chars = new char[length];
            e.ﾒ = 0;
            while (e.ﾒ < length) {
                // Output char i is keyTable[offset + i] XOR (i * xorKey) XOR key, narrowed to 16
                // bits, so offset + length must stay within keyTable.
                chars[e.ﾒ] = (char) (int) (keyTable[e.ﾒ + offset] ^ e.ﾒ * xorKey ^ key);
                e.ﾒ++;
            }
            result = new String(chars);
        }
        return result;
    }
}
