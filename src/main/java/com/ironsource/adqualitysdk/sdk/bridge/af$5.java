package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

final class af$5 implements Thread.UncaughtExceptionHandler {
    private static int ﻛ;
    private static int ﾇ = 1;
    private static char[] ｋ = {};
    private static long ﾒ = -3666133230522770681L;
    private af val$ﻐ;

    af$5(af outer) {
        this.val$ﻐ = outer;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable throwable) {
        int counter = ﾇ + 109;
        ﻛ = counter % 128;
        int parity = counter % 2;
        jy.ｋ(ﻛ(View.getDefaultSize(0, 0), (char) TextUtils.getCapsMode("", 0, 0), 9 - View.getDefaultSize(0, 0)).intern(), ﻛ(9 - Color.blue(0), (char) TextUtils.getCapsMode("", 0, 0), 17 - TextUtils.indexOf("", '0', 0, 0)).intern(), ﻛ(27 - Color.blue(0), (char) (View.resolveSizeAndState(0, 0, 0) + 44294), Gravity.getAbsoluteGravity(0, 0) + 9).intern(), throwable);
        this.val$ﻐ.ﾇ();
        af.access$7400(this.val$ﻐ).uncaughtException(thread, throwable);
        int nextCounter = ﾇ + 105;
        ﻛ = nextCounter % 128;
        if ((nextCounter % 2 != 0 ? 43 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable rethrown) {
                throw rethrown;
            }
        }
    }

    // Decodes a string from the ｋ table by XOR with the position-dependent key.
    private static String ﻛ(int offset, char key, int length) {
        String result;
        synchronized (e.ﻛ) {
            char[] chars = new char[length];
            e.ﾒ = 0;
            while (e.ﾒ < length) {
                chars[e.ﾒ] = (char) (int) (ｋ[e.ﾒ + offset] ^ e.ﾒ * ﾒ ^ key);
                e.ﾒ++;
            }
            result = new String(chars);
        }
        return result;
    }
}
