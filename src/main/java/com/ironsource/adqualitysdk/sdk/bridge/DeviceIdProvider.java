/*
 * Supplies a device identifier plus thin logging helpers. getDeviceId first asks Settings.Secure
 * for a value under a key name built by decryptString. When that value is null, it logs an error
 * and falls back to getOrCreateStoredId, which keeps a random UUID in private SharedPreferences.
 * decryptString builds every key and log text at call time, and the static counters change on each
 * call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.UUID;

public final class DeviceIdProvider {
    private static int counterA = 0;
    private static char keyChar = 0;
    private static long key = 7901641246634821935L;
    private static int counterB = 0;
    private static int counterC = 1;

    /**
     * Forwards tag and message unchanged to AdQualityLogger.logDebug2.
     */
    public static void logInfo(String tag, String message) {
        int i = counterB + 23;
        counterC = i % 128;
        AdQualityLogger.logDebug2(tag, message);
        int i2 = counterC + 45;
        counterB = i2 % 128;
    }

    /**
     * Forwards to AdQualityLogger.logError2. getDeviceId uses it to report a missing secure
     * setting before falling back.
     */
    public static void logError(String tag, String message) {
        int i = counterC + 89;
        counterB = i % 128;
        AdQualityLogger.logError2(tag, message);
        int i2 = counterC + 53;
        counterB = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int i3 = 75 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Returns the secure settings id, falling back to an id stored in shared preferences.
    public static String getDeviceId(Context context) {
        String androidId;
        int i = counterC + 67;
        counterB = i % 128;
        // Both branches read a secure setting and return it when non-null. They differ only in the
        // offset passed to decryptString, which changes the key name it yields.
        if ((i % 2 != 0 ? 19 : 84) != 19) {
            androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), decryptString("", (char) TextUtils.getTrimmedLength(""), "", TextUtils.getOffsetBefore("", 0), "").intern());
            if (androidId != null) {
                int i2 = counterB + 103;
                counterC = i2 % 128;
                return androidId;
            }
        } else {
            androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), decryptString("", (char) TextUtils.getTrimmedLength(""), "", TextUtils.getOffsetBefore("", 1), "").intern());
            if ((androidId == null ? 62 : 78) != 62) {
                int i2 = counterB + 103;
                counterC = i2 % 128;
                return androidId;
            }
        }
        // Reached only when the secure setting is null: an error is logged, and the stored or
        // newly generated id is returned instead.
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        logError(decryptString("", (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 26043), "", -438467078 - Drawable.resolveOpacity(0, 0), "").intern(), decryptString("", (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), "", -16777216 - Color.rgb(0, 0, 0), "").intern());
        String storedId = getOrCreateStoredId(context);
        int i3 = counterB + 103;
        counterC = i3 % 128;
        return storedId;
    }

    private static String getOrCreateStoredId(Context context) {
        int i = counterB + 33;
        counterC = i % 128;
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the preferences file.
        SharedPreferences sharedPreferences = context.getSharedPreferences(decryptString("", (char) TextUtils.indexOf("", "", 0, 0), "", -1704338313 - Color.rgb(0, 0, 0), "").intern(), 0);
        String string = sharedPreferences.getString(decryptString("", (char) (android.os.Process.getGidForName("") + 54816), "", (byte) KeyEvent.getModifierMetaStateMask() + 1, "").intern(), null);
        // A null or empty stored value counts as missing. A new random UUID string is then written
        // with commit, which writes synchronously and blocks the caller until the write finishes.
        if ((TextUtils.isEmpty(string) ? 5 : 27) != 27) {
            int i2 = counterC + 117;
            counterB = i2 % 128;
            string = UUID.randomUUID().toString();
            sharedPreferences.edit().putString(decryptString("", (char) ((android.os.Process.myTid() >> 22) + 54815), "", Color.red(0), "").intern(), string).commit();
            int i3 = counterC + 69;
            counterB = i3 % 128;
        }
        return string;
    }

    // Decodes an encoded string constant.
    private static String decryptString(String str, char c, String str2, int i, String str3) {
        char[] cArr;
        char[] cArr2;
        char[] cArr3 = str3 != null ? str3.toCharArray() : null;
        if (str2 != null) {
            cArr2 = str2.toCharArray();
        } else {
            cArr2 = null;
        }
        char[] cArr4 = str != null ? str.toCharArray() : null;
        // StreamCipherState holds the loop index and scratch value as shared statics, so each call
        // runs under its lock.
        synchronized (StreamCipherState.lock) {
            // str, str2 and str3 must all be non-null, because their char arrays are cloned or
            // read without null checks.
            char[] cArr5 = (char[]) cArr2.clone();
            char[] cArr6 = (char[]) cArr3.clone();
            // c is XORed into the first state char and i is added to the third, so different c or
            // i values give different output from the same strings.
            cArr5[0] = (char) (cArr5[0] ^ c);
            cArr6[2] = (char) (cArr6[2] + i);
            int length = cArr4.length;
            cArr = new char[length];
            for (StreamCipherState.index = 0; StreamCipherState.index < length; StreamCipherState.index++) {
                int i2 = (StreamCipherState.index + 2) % 4;
                int i3 = (StreamCipherState.index + 3) % 4;
                // Each step advances a recurrence over the two state arrays (multiplier 32718,
                // modulo 65535) and stores the new value in slot (index+3)%4. That value is XORed
                // with key, counterA and keyChar into the output character at the same index.
                StreamCipherState.value = (char) (((cArr5[StreamCipherState.index % 4] * 32718) + cArr6[i2]) % 65535);
                cArr6[i3] = (char) (((cArr5[i3] * 32718) + cArr6[i2]) / 65535);
                cArr5[i3] = StreamCipherState.value;
                cArr[StreamCipherState.index] = (char) (cArr4[StreamCipherState.index] ^ (cArr5[i3] ^ (key ^ ((long) counterA))) ^ keyChar);
            }
        }
        return new String(cArr);
    }
}
