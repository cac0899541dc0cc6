package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;

final class af$6$1 extends ih {
    private static int ﺙ = 1;
    private static int ﻏ;
    private static boolean ｋ = true;
    private static boolean ﾇ = true;
    private static int ﾒ = 168;
    private static char[] ﻛ = {};
    private af$6 ﻐ;

    af$6$1(af$6 outer) {
        this.ﻐ = outer;
    }

    @Override
    public final void ﾒ() throws UnsupportedEncodingException {
        int counter = ﺙ + 95;
        ﻏ = counter % 128;
        int branch = counter % 2 != 0 ? 28 : 36;
        try {
            if (branch != 36) {
                af.access$6300(this.ﻐ.this$0);
                int junk = 92 / 0;
            } else {
                af.access$6300(this.ﻐ.this$0);
            }
        } catch (Throwable t) {
            o.ﾇ(ﻐ(null, null, 127 - Color.red(0), "").intern(), ﻐ(null, null, 127 - (ViewConfiguration.getTouchSlop() >> 8), "").intern(), t);
            af.access$6200(this.ﻐ.this$0);
            return;
        }
        int nextCounter = ﺙ + 105;
        ﻏ = nextCounter % 128;
        int parity = nextCounter % 2;
    }

    // Decodes a string by reading the source in reverse and mapping through the ﻛ table.
    private static String ﻐ(int[] codes, String encodedChars, int offset, String encodedBytes) throws UnsupportedEncodingException {
        byte[] bytes = encodedBytes != null ? encodedBytes.getBytes("") : null;
        char[] charArray = encodedChars != null ? encodedChars.toCharArray() : null;
        String result;
        synchronized (l.ﻛ) {
            char[] table = ﻛ;
            int shift = ﾒ;
            if (ﾇ) {
                char[] out = new char[l.ﻐ = bytes.length];
                l.ｋ = 0;
                while (l.ｋ < l.ﻐ) {
                    out[l.ｋ] = (char) (table[bytes[l.ﻐ - 1 - l.ｋ] + offset] - shift);
                    l.ｋ++;
                }
                return new String(out);
            }
            if (ｋ) {
                char[] out = new char[l.ﻐ = charArray.length];
                l.ｋ = 0;
                while (l.ｋ < l.ﻐ) {
                    out[l.ｋ] = (char) (table[charArray[l.ﻐ - 1 - l.ｋ] - offset] - shift);
                    l.ｋ++;
                }
                return new String(out);
            }
            char[] out = new char[l.ﻐ = codes.length];
            l.ｋ = 0;
            while (l.ｋ < l.ﻐ) {
                out[l.ｋ] = (char) (table[codes[l.ﻐ - 1 - l.ｋ] - offset] - shift);
                l.ｋ++;
            }
            result = new String(out);
        }
        return result;
    }
}
