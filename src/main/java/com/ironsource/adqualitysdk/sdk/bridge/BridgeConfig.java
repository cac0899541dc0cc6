/*
 * Holds three settings that the constructor reads once from a JSON object: an enabled flag, a
 * debug flag and a URL string. The key name for each setting is built at run time by decode and
 * interned before the lookup. The getters then hand back the stored fields. The static counter and
 * toggle ints are rewritten on each getter call, and they are shared by every instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONObject;

public final class BridgeConfig {

    private static int toggle = 1;

    private static int counter = 0;
    /**
     * Set in the constructor with optBoolean, which gives false when the key is absent.
     */
    private boolean debug;
    private boolean enabled;
    /**
     * Set with optString and then interned, so a missing key yields optString's default rather
     * than null.
     */
    private String url;
    /**
     * The per-index multiplier that decode XORs into each character.
     */
    private static long decodeKey = 1303317549999643162L;
    /**
     * Source characters for decode; each key name is a slice of this table, chosen by an offset
     * and a length.
     */
    private static char[] encodedChars = "".toCharArray();

    /**
     * conf must be non-null. Each decode call takes an offset, an XOR char and a length, all
     * computed from Android calls with zero arguments, so the key names are fixed values rather
     * than literals.
     */
    public BridgeConfig(JSONObject conf) {
        float complexToFloat = TypedValue.complexToFloat(0);
        enabled = conf.optBoolean(decode(complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1), (char) Gravity.getAbsoluteGravity(0, 0), 9 - ExpandableListView.getPackedPositionChild(0)).intern());
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        debug = conf.optBoolean(decode((elapsedCpuTime < 0 ? -1 : elapsedCpuTime == 0 ? 0 : 1) + 9, (char) (ExpandableListView.getPackedPositionChild(0) + 40049), 8 - MotionEvent.axisFromString("")).intern());
        url = Intern.intern(conf.optString(decode(19 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) KeyEvent.getDeadChar(0, 0), 6 + View.MeasureSpec.makeMeasureSpec(0, 0)).intern()));
    }

    public boolean isEnabled() {
        int i = counter + 35;
        toggle = i % 128;
        boolean z;
        if ((i % 2 == 0 ? 41 : 71) != 71) {
            z = enabled;
            try {
                int i1 = 42 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            z = enabled;
        }
        return z;
    }

    public boolean isDebug() {
        int i = counter + 51;
        int i1 = i % 128;
        toggle = i1;
        boolean z;
        if ((i % 2 == 0 ? 38 : 26) != 38) {
            z = debug;
        } else {
            z = debug;
            try {
                int i2 = 96 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        i1 += 21;
        counter = i1 % 128;
        if ((i1 % 2 != 0 ? 0 : 1) != 0) {
            return z;
        }
        try {
            int i2 = 76 / 0;
            return z;
        } catch (Throwable th) {
            throw th;
        }
    }

    public String getUrl() {
        int i = counter;
        int i1 = i + 67;
        toggle = i1 % 128;
        String str;
        if ((i1 % 2 == 0 ? 1 : 0) != 1) {
            str = url;
        } else {
            str = url;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        i += 113;
        toggle = i % 128;
        int i2 = i % 2;
        return str;
    }

    // Decodes an obfuscated string from the encoded character table.
    private static String decode(int i, char c, int i2) {
        String str;
        // await.index is a shared static loop index, so the lock keeps two decode calls from
        // advancing it at the same time and mixing up each other's output.
        synchronized (await.lock) {
            char[] cArr = new char[i2];
            await.index = 0;
            while (await.index < i2) {
                // Character k of the result is table[offset + k] XOR (k * decodeKey) XOR c. The
                // cast to char keeps only the low 16 bits of the long product.
                cArr[await.index] = (char) (encodedChars[await.index + i] ^ (await.index * decodeKey) ^ c);
                await.index++;
            }
            str = new String(cArr);
        }
        return str;
    }
}
